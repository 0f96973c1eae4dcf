/*
 * At deal time, checks each player's hand with CardCheck.CheckZiRanChun under the room config. The
 * first player whose check passes is marked as the winner and the game ends at once through over.
 * Otherwise each non-banker is made the active seat in turn and moved into the player bao-chun
 * state.
 */
package extend.pk.room.state;

import com.game.Global;
import com.game.data.Player;
import com.game.state.StateBase;

import extend.pk.EXMainServer;
import extend.pk.EXPlayer;
import extend.pk.EXRoom;
import extend.pk.player.state.EXPlayerBaoChunState;
import extend.pk.uitl.CardCheck;

import java.util.Map;

public class EXRoomBaoChunState  extends StateBase<EXRoom> {

	@Override
	public void enter(EXRoom owner) {
		Global.logger.error("EXRoomBaoChunState enter");
		for (Map.Entry<Integer, Player> entry : owner.playerMapById.entrySet()) {
			EXPlayer player = (EXPlayer)entry.getValue();		
			Boolean ziRanChun = CardCheck.CheckZiRanChun(player.cardInhand, owner.config);
			if(ziRanChun) {
				player.ziranchun = 1;
				owner.ziranchunover = 1;
				over(player);
				// The return stops the loop, so players after this one are neither checked nor
				// moved into the player state.
				return;
			}
			if(owner.bankerSeat != player.seat) {
				EXMainServer.gameCtr.changeActiveSeat(owner, player.seat);
				player.stateMachine.changeState(Global.getState(EXPlayerBaoChunState.class));				
			}
		}
	}

	public void over(EXPlayer player) {
		EXRoom room = player.getRoom();
		// baochunstate is set to -1 before endGame, so the room holds the winner and that value
		// when the game closes.
		room.win = player;
		room.baochunstate = -1;
		Global.logger.error("EXPlayerDiscard: over");
		room.endGame();
	}
}
