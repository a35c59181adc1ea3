package com.valroto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.cmgame.billing.api.GameInterface;

import com.valroto.game.GameRms;
import com.valroto.game.Tag;
import com.valroto.game.base.BlockManager;
import com.valroto.guodongxx.bbx.BBXCostDemo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The broadcast's routing to orders, and each order's code and its paid and refused outcomes. */
@RunWith(RobolectricTestRunner.class)
public class BillingOrdersTest {

	private void pay(GameDriver game, String extra) {
		game.activity.sendBroadcast(new Intent(BBXCostDemo.GDAlertID).putExtra("pay", extra));
		game.frames(100);
	}

	@Test
	public void routingCodesAndOutcomes() {
		GameDriver game = new GameDriver().toMenu();
		GameDriver.tutorialDone();
		game.startMode(1);
		BlockManager m = GameDriver.game().blockManager;

		// Refused: activation in play shows the pay tip; a revive shows the result.
		pay(game, "other");
		assertTrue(GameInterface.ORDERS.isEmpty());
		pay(game, "kaitong");
		assertEquals(Tag.TagID.SHOWPAYTIP, GameDriver.game().getPanelTag());
		pay(game, "fuhuo");
		assertEquals(Arrays.asList("001", "002"), GameInterface.ORDERS);
		assertEquals(Tag.TagID.GAMERESULT, GameDriver.game().getPanelTag());
		assertFalse(m.isSendFuHuo);

		// Paid: items 0..6 are orders 2..8 (8 of items 0 and 1, 5 of the others), 9 the candy
		// box, 10 the other modes, 11 the gift, 1 a revive at the gate's score, 0 activation.
		GameInterface.setPaidForTest(true);
		GameInterface.ORDERS.clear();
		BBXCostDemo bill = BBXCostDemo.getIntence();
		int[] before = GameRms.getInstance().getDaojucount().clone();
		for (int id = 2; id <= 11; id++) {
			bill.payBBX(id);
			game.frames(50);
		}
		int[] after = GameRms.getInstance().getDaojucount();
		assertArrayEquals(new int[] { 8 + 5, 8 + 5, 5 + 5 + 3, 5 + 5, 5 + 5 + 5, 5 + 5, 5 + 5, 0 },
				new int[] { after[0] - before[0], after[1] - before[1], after[2] - before[2],
						after[3] - before[3], after[4] - before[4], after[5] - before[5],
						after[6] - before[6], after[7] - before[7] });
		assertTrue(bill.checkPay(BBXCostDemo.OpenTime) && bill.checkPay(BBXCostDemo.OpenJieMi));
		assertTrue(GameRms.getInstance().getTeachIndex(11));

		bill.payBBX(1);
		game.frames(50);
		assertEquals(1, m.getGate());
		assertEquals(1000, m.getScore());
		bill.payBBX(0);
		game.frames(50);
		assertTrue(bill.checkPay(BBXCostDemo.OpenGate));
		assertArrayEquals(new int[] { 0, 0, 12, 0, 0, 0, 0, after[7] }, GameRms.getInstance().getDaojucount());
		assertEquals(Arrays.asList("008", "009", "003", "004", "005", "006", "007", "011", "010", "012",
				"002", "001"), GameInterface.ORDERS);
	}
}
