/*
 * Deals the cards, pausing about three seconds first when any player has xi_pai set and a shuffle
 * notice is sent. After dealing, a playback record is created. When baochunstate is below zero,
 * the room moves to the bao-chun room state.
 */
package extend.pk.room.state;

import com.game.Global;
import com.game.data.Player;
import com.game.state.StateBase;
import com.jalderen.permanent.TPServer;

import extend.pk.EXMainServer;
import extend.pk.EXPlayBack;
import extend.pk.EXPlayer;
import extend.pk.EXRoom;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EXRoomDealState extends StateBase<EXRoom> {

	@Override
	public void enter(EXRoom owner) {
		boolean donghua = false;
		for (Map.Entry<Integer, Player> entry : owner.playerMapById.entrySet()) {
			EXPlayer player = (EXPlayer)entry.getValue();
			
			if(player.xi_pai) {
				donghua = true;
				break;
			}
		}
		if(donghua) {
			owner.notifyXiPai();
			timer(owner);
		}else {
			toNextState(owner);
		}

	}
	
	public static void timer(EXRoom owner) {
		// The delayed task does not change state itself. It hands the transition to the room's own
		// queue, and skips the transition if the room has been destroyed by then.
		TPServer.me().getTimerPool()
		.schedule(new Runnable() {
			@Override
			public void run() {
				if(owner == null){
					Global.logger.error("room is null");
					return;
				}
				if(owner.isDestroy){
					return;
				}
				
				owner.enqueueRunnable(new Runnable() {
					@Override
					public void run() {
						owner.stateMachine.toNextState();
					}
				});
				
			}
			}, 3000, TimeUnit.MILLISECONDS);
	}

	@Override
	public void toNextState(EXRoom owner) {
		// A banker seat that no longer maps to a seated player is reset to 0 before dealing, so
		// dealCard never sees a stale seat.
		if(owner.bankerSeat != 0) {
			if(!owner.playerMapBySeat.containsKey(owner.bankerSeat)) {
				owner.bankerSeat = 0;
			}
		}
		EXMainServer.gameCtr.dealCard(owner);
		
		owner.playBackData = new EXPlayBack(owner);
		Global.logger.error("deal room tonextstate");
		// With baochunstate at 0 or above, no state change is made here.
		if(owner.baochunstate<0) {
			owner.stateMachine.changeState(Global.getState(EXRoomBaoChunState.class));
		}
	}
}
