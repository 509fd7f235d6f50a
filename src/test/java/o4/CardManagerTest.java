/*
 * Checks with Robolectric how CardManager ties a flow input to the departure recommendation card.
 * Registering a config yields a binding whose view is that card, but only once getDepartureRecCard
 * has created it. refreshCard then acts in two steps for the same key.
 */
package o4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.map.element.card.parking.DepartureRecCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cardflow.FlowInputBinding;
import cardflow.FlowInputConfig;
import cardflow.FlowState;

@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFlowBindsItsCardAndARefreshDismissesOrClearsIt() {
        CardManager cards = new CardManager();
        // Before any card exists the binding has no view, so getDepartureRecCard must run before
        // registering.
        assertNull(cards.registerFlowInput(new FlowInputConfig("departure_rec_type", 0, new FlowState(true))).getView());

        DepartureRecCardView card = cards.getDepartureRecCard(context);
        FlowState state = new FlowState(true);
        FlowInputBinding binding = cards.registerFlowInput(new FlowInputConfig("departure_rec_type", 0, state));
        assertSame(card, binding.getView());
        assertTrue(cards.isFlowInputEnabled("departure_rec_type"));

        // The first refresh leaves the card in place, but the flow state passed in must no longer
        // be ready.
        cards.refreshCard("departure_rec_type");
        assertFalse(state.isReady());
        assertSame(card, cards.departureRecCard);

        // A second refresh for the same key drops both the card and its config, so the next
        // getDepartureRecCard builds a new view.
        cards.refreshCard("departure_rec_type");
        assertNull(cards.departureRecCard);
        assertNull(cards.getFlowInputConfig("departure_rec_type"));
        assertNotSame(card, cards.getDepartureRecCard(context));
    }
}
