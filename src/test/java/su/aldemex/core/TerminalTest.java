/*
 * Drives the order terminal through its client menu and checks the results on the server side: the
 * provider listing and its sync, destination selection and how it survives a tag copy, direct and
 * batched orders, staging with edits and confirmation, and the amount prompt. JUnit builds a fresh
 * fixture for each test, so each one opens the menu, selects Bravo by id and names stock by the
 * serial the menu lists for it.
 */
package su.aldemex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.stacks.GenericStack;

import java.util.List;

import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;

import su.aldemex.core.compat.ae2.terminal.OrderAmountMenu;
import su.aldemex.core.compat.ae2.terminal.OrderDestination;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu.OrderBatch;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu.OrderRequest;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu.StagedEdit;
import su.aldemex.core.compat.ae2.terminal.StagedStack;

class TerminalTest extends TerminalFixture {

    @Test
    void openingListsEveryProviderSortedByName() {
        var client = open();
        assertInstanceOf(OrderTerminalMenu.class, player.f_36096_);
        assertEquals(List.of("Alpha", "Bravo"), client.getDestinations().stream().map(d -> d.name().getString()).toList());
        assertEquals(List.of(), client.getWaiting());

        client.selectDestination(bravoId);
        bravo.getLogic().order(ORE_KEY, 30, null);
        // Ticks run before the client is read so the waiting order has been sent; index 1 is Bravo
        // because of the name order.
        tick(20);
        OrderDestination shown = client.getDestinations().get(1);
        assertEquals(List.of(bravoId, 1, List.of(new GenericStack(ORE_KEY, 30))), List.of(shown.id(), shown.waitingStacks(), shown.preview()));
        assertEquals(List.of(new GenericStack(ORE_KEY, 30)), client.getWaiting());

        var sent = client.getDestinations();
        tick(45);
        // assertSame rather than assertEquals: with nothing changed over 45 more ticks, the client
        // keeps the very same list object.
        assertSame(sent, client.getDestinations(), "an unchanged state is not sent again");
    }

    @Test
    void selectionReachesTheServerAndIsSavedInThePart() {
        var client = open();
        client.selectDestination(bravoId);
        assertEquals(bravoId, part.getOrderLogic().getLastDestination());
        // 37 characters is over the length accepted for an id, so the stored destination stays
        // Bravo.
        client.selectDestination("x".repeat(37));
        assertEquals(bravoId, part.getOrderLogic().getLastDestination(), "overlong id");

        assertEquals(bravoId, open().selectedDestination);
        // The tag taken from this part's host is handed to a second part two blocks above, whose
        // menu must then open with Bravo selected.
        var tag = part.getHost().m_187482_();
        var copy = TestHost.placePart(level, POS.m_121945_(Direction.UP).m_121945_(Direction.UP));
        copy.getHost().m_142466_(tag);
        copy.onPartActivate(player);
        assertEquals(bravoId, client().selectedDestination);
        assertTrue(client().hasSelectedDestination());
    }

    @Test
    void ordersSendStacksBySerialToTheSelectedProvider() {
        var client = open();
        client.selectDestination(bravoId);
        long ore = serial(client, ORE_KEY);
        client.order(new OrderRequest(ore, 10, false));
        // A zero amount and an unknown serial are both dropped, leaving only the 10 ore.
        client.order(new OrderRequest(ore, 0, false));
        client.order(new OrderRequest(999, 5, false));
        assertEquals(List.of(new GenericStack(ORE_KEY, 10)), buffer(bravo));

        // After the first order 90 ore remain in storage, so the 100 ore asked for with the third
        // field true become 90 taken now plus one craft for the missing 10; with the 10 already
        // buffered, the buffer reaches 100.
        client.orderBatch(new OrderBatch(List.of(new OrderRequest(ore, 100, true), new OrderRequest(serial(client, DUST_KEY), 5, false))));
        assertEquals(List.of(new GenericStack(ORE_KEY, 100), new GenericStack(DUST_KEY, 5)), buffer(bravo));
        assertEquals(1, bravo.getLogic().getCraftCount(), "the missing 10 are crafted");

        client.returnBuffer(bravoId);
        assertEquals(List.of(), buffer(bravo));
        assertEquals(0, bravo.getLogic().getCraftCount());
        // Returning empties the buffer and ends the pending craft, so all 100 ore are back in
        // storage.
        assertEquals(100L, grid.getStorageService().getInventory().getAvailableStacks().get(ORE_KEY));
    }

    @Test
    void stagingCollectsOrdersUntilConfirmed() {
        var client = open();
        client.selectDestination(bravoId);
        client.setStaging(true);
        long ore = serial(client, ORE_KEY);
        client.order(new OrderRequest(ore, 70, true));
        // Both ore requests merge into one staged entry of 130 marked true; nothing reaches the
        // buffer before confirmation, and the client list updates after a tick.
        client.order(new OrderRequest(ore, 60, false));
        client.order(new OrderRequest(serial(client, DUST_KEY), 60, false));
        assertEquals(List.of(), buffer(bravo));
        tick(1);
        assertEquals(List.of(new StagedStack(ORE_KEY, 130, true), new StagedStack(DUST_KEY, 60, false)), client.getStaged());

        // A StagedEdit carries the index, the amount the client last saw and the new amount; 999
        // does not match the staged 130, so the edit is ignored.
        client.editStaged(new StagedEdit(0, 999, 1));
        assertEquals(130, part.getOrderLogic().getStaged(bravoId).get(0).amount(), "stale edit ignored");
        client.editStaged(new StagedEdit(0, 130, 120));
        assertEquals(120, part.getOrderLogic().getStaged(bravoId).get(0).amount());

        // The tag is taken before confirming, so the copy below gets the edited list of 120 ore
        // and 60 dust with staging on.
        var tag = part.getHost().m_187482_();
        client.confirmStaged();
        // Storage holds only 100 ore and 50 dust, and that is what reaches the buffer; the 10 dust
        // short stay staged and no ore entry is left.
        assertEquals(List.of(new GenericStack(ORE_KEY, 100), new GenericStack(DUST_KEY, 50)), buffer(bravo));
        assertEquals(List.of(new StagedStack(DUST_KEY, 10, false)), part.getOrderLogic().getStaged(bravoId), "leftover stays staged");

        var copy = TestHost.placePart(level, POS.m_121945_(Direction.DOWN));
        copy.getHost().m_142466_(tag);
        assertTrue(copy.getOrderLogic().isStaging());
        assertEquals(List.of(new StagedStack(ORE_KEY, 120, true), new StagedStack(DUST_KEY, 60, false)), copy.getOrderLogic().getStaged(bravoId));
    }

    @Test
    void amountPromptOrdersOrSetsAndGoesBack() {
        var client = open();
        client.selectDestination(bravoId);
        client.openAmount(new OrderRequest(serial(client, ORE_KEY), 0, false));
        var amount = assertInstanceOf(OrderAmountMenu.class, player.client.f_36096_);
        assertEquals(new GenericStack(ORE_KEY, 1), amount.getDisplayedStack());
        amount.confirm(25L);
        assertEquals(List.of(new GenericStack(ORE_KEY, 25)), buffer(bravo));
        assertInstanceOf(OrderTerminalMenu.class, player.client.f_36096_);

        client().setStaging(true);
        client().order(new OrderRequest(serial(client(), DUST_KEY), 8, false));
        tick(1);
        client().openStagedAmount(0);
        amount = assertInstanceOf(OrderAmountMenu.class, player.client.f_36096_);
        assertEquals(List.of(true, true, new GenericStack(DUST_KEY, 8)), List.of(amount.editingStaged, amount.staging, amount.getDisplayedStack()));
        // Confirming 0 leaves the prompt but keeps the staged 8; confirming 3 below replaces it.
        amount.confirm(0L);
        assertNotSame(amount, player.client.f_36096_);
        assertEquals(8, part.getOrderLogic().getStaged(bravoId).get(0).amount(), "0 changes nothing");
        client().openStagedAmount(0);
        ((OrderAmountMenu) player.client.f_36096_).confirm(3L);
        assertEquals(List.of(new StagedStack(DUST_KEY, 3, false)), part.getOrderLogic().getStaged(bravoId));
    }
}
