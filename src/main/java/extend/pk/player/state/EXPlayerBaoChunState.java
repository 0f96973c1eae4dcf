/*
 * Player state for the baochun question. Entering it sends 2113 to that player alone. A 1013
 * answer records the choice, sets the room's baochunSeat on a yes, broadcasts 2114 and moves the
 * player to the base state, where a second answer is ignored.
 */
package extend.pk.player.state;

import com.game.Global;
import com.game.state.StateBase;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TObject;

import extend.pk.EXPlayer;
import extend.pk.EXRoom;

public class EXPlayerBaoChunState extends StateBase<EXPlayer> {

	@Override
	public void enter(EXPlayer owner) {
		owner.sendEvent("2113", TObject.newInstance()); // 是否报春
	}

	/**
	 * The answer "1013" with baochun 1 (报春) or 0.
	 */
	@Override
	public void execute(EXPlayer owner, String msgId, int gid, Object data) {
		if (!msgId.equals("1013")) {
			return;
		}
		EXRoom room = owner.getRoom();
		// Any value other than 1 counts as 0; for example, 2 becomes 0.
		owner.baochun = ((ITObject) data).getInt("baochun") == 1 ? 1 : 0;
		if (owner.baochun == 1) {
			// A later yes from another seat overwrites this seat; a no never clears it.
			room.baochunSeat = owner.seat;
		}
		ITObject obj = TObject.newInstance();
		obj.putInt("seat", owner.seat);
		obj.putInt("baochun", owner.baochun);
		room.broadCastToClient(0, "2114", obj);
		owner.stateMachine.changeState(Global.getState(StateBase.class));
	}
}
