/*
 * Keeps one shared, lazily created manager that owns at most one station card view and one
 * departure recommendation card view. It also holds flow-input configs and bindings keyed by the
 * type strings "station_entrance_type" and "departure_rec_type". A card view must be created with
 * its getter before registerFlowInput can bind it. Registering earlier only stores the config and
 * creates an unbound binding. clearCard drops a view and its map entries, and refreshCard either
 * dismisses a ready state or clears.
 */
package o4;

import android.content.Context;

import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.view.StationCardParentView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import cardflow.CardVisibilityListener;
import cardflow.FlowInputBinding;
import cardflow.FlowInputConfig;
import cardflow.FlowState;

public class CardManager {
    /**
     * Holds one binding per type, created on the first registration and reused by later
     * registrations of the same type.
     */
    public Map<String, FlowInputBinding> flowInputBindings;
    /**
     * Holds the latest config per type, so re-registering a type replaces the earlier config.
     */
    public Map<String, FlowInputConfig> flowInputConfigs;
    public StationCardParentView stationCard;
    public DepartureRecCardView departureRecCard;
    public CardVisibilityListener visibilityListener;
    /**
     * Created on the first getInstance call and reused afterwards; since it is public and not
     * final, other code can also replace it.
     */
    public static CardManager instance = null;

    public CardManager() {
        this.flowInputBindings = new HashMap();
        this.flowInputConfigs = new HashMap();
    }

    public static CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    public void setVisibilityListener(CardVisibilityListener cardVisibilityListener) {
        this.visibilityListener = cardVisibilityListener;
    }

    /**
     * Because this switches on a String, a null type throws NullPointerException. Unknown types
     * are ignored. For the station type, only showing is handled: false or a missing view does
     * nothing.
     */
    public void updateCardVisibility(String str, boolean z) {
        switch (str) {
            case "station_entrance_type": {
                StationCardParentView stationCardParentView = this.stationCard;
                if (stationCardParentView == null || !z) {
                    return;
                }
                stationCardParentView.showCard();
                return;
            }
            case "departure_rec_type":
                break;
            default:
                return;
        }
        // The departure path does nothing at all without a listener, even when the card view
        // exists. On hide, the listener is told first, then the card.
        if (!z) {
            CardVisibilityListener cardVisibilityListener = this.visibilityListener;
            if (cardVisibilityListener != null) {
                cardVisibilityListener.hide();
                if (this.departureRecCard != null) {
                    this.departureRecCard.hideCard();
                    return;
                }
                return;
            }
            return;
        }
        CardVisibilityListener cardVisibilityListener2 = this.visibilityListener;
        if (cardVisibilityListener2 != null) {
            // The listener may receive null here if no departure card has been created yet.
            cardVisibilityListener2.show(this.departureRecCard);
            if (this.departureRecCard != null) {
                this.departureRecCard.showCard();
            }
        }
    }

    /**
     * The view is built with the first context passed. Later calls return that same view whatever
     * context they pass, until clearCard sets it back to null.
     */
    public StationCardParentView getStationCard(Context context) {
        if (this.stationCard == null) {
            this.stationCard = new StationCardParentView(context);
        }
        return this.stationCard;
    }

    public String getStationBubbleText() {
        StationCardParentView stationCardParentView = this.stationCard;
        return stationCardParentView != null ? stationCardParentView.getBubbleText() : "";
    }

    /**
     * Same lazy pattern as getStationCard: the first context wins until clearCard resets the
     * field.
     */
    public DepartureRecCardView getDepartureRecCard(Context context) {
        if (this.departureRecCard == null) {
            this.departureRecCard = new DepartureRecCardView(context);
        }
        return this.departureRecCard;
    }

    /**
     * The config is stored and the binding ensured before the type checks, so the returned binding
     * is never null. It is bound to a view only when the matching card already exists.
     */
    public FlowInputBinding registerFlowInput(FlowInputConfig flowInputConfig) {
        this.flowInputConfigs.put(flowInputConfig.getType(), flowInputConfig);
        if (!this.flowInputBindings.containsKey(flowInputConfig.getType())) {
            this.flowInputBindings.put(flowInputConfig.getType(), new FlowInputBinding(flowInputConfig.getType()));
        }
        FlowInputBinding flowInputBinding = this.flowInputBindings.get(flowInputConfig.getType());
        if ("departure_rec_type".equals(flowInputConfig.getType()) && this.departureRecCard != null) {
            this.departureRecCard.setMapFlowInputConfig(flowInputConfig);
            flowInputBinding.bindView(this.departureRecCard);
        } else if ("station_entrance_type".equals(flowInputConfig.getType()) && this.stationCard != null) {
            // Only modes 0 and 2 configure and bind the station card. For example, a station
            // config with mode 1 is stored and its binding is returned, but the binding stays
            // unbound.
            if (flowInputConfig.getMode() == 0) {
                this.stationCard.setCardMode(0, true);
                this.stationCard.setMapFlowInputConfig(flowInputConfig);
                flowInputBinding.bindView(this.stationCard);
            } else if (2 == flowInputConfig.getMode()) {
                this.stationCard.setCardMode(2, false);
                this.stationCard.setMapFlowInputConfig(flowInputConfig);
                flowInputBinding.bindView(this.stationCard);
            }
        }
        return flowInputBinding;
    }

    public FlowInputConfig getFlowInputConfig(String str) {
        return this.flowInputConfigs.get(str);
    }

    public boolean isFlowInputEnabled(String str) {
        FlowInputConfig flowInputConfig = getFlowInputConfig(str);
        // True only when a config exists, it has a state, and that state reports ready.
        return (flowInputConfig == null || flowInputConfig.getState() == null || !flowInputConfig.getState().isReady()) ? false : true;
    }

    public void clearCards() {
        clearCard("departure_rec_type");
        clearCard("station_entrance_type");
    }

    /**
     * Map entries are removed only if the view existed. So a config registered before
     * getStationCard was ever called survives clearCard("station_entrance_type").
     */
    public void clearCard(String str) {
        switch (str) {
            case "station_entrance_type": {
                StationCardParentView stationCardParentView = this.stationCard;
                if (stationCardParentView != null) {
                    stationCardParentView.clearAnimation();
                    removeFlowInput("station_entrance_type");
                }
                // Nulling the field makes the next getStationCard call build a fresh view.
                this.stationCard = null;
                return;
            }
            case "departure_rec_type":
                break;
            default:
                return;
        }
        DepartureRecCardView departureRecCardView = this.departureRecCard;
        if (departureRecCardView != null) {
            departureRecCardView.clearAnimation();
            removeFlowInput("departure_rec_type");
        }
        this.departureRecCard = null;
    }

    public void refreshCards() {
        refreshCard("station_entrance_type");
        refreshCard("departure_rec_type");
    }

    // Dismisses the card through its ready state, otherwise clears it.
    public void refreshCard(String str) {
        FlowInputConfig flowInputConfig = getFlowInputConfig(str);
        if (flowInputConfig != null) {
            FlowState state = flowInputConfig.getState();
            // A ready state is dismissed and the view and maps stay intact. A missing config or a
            // state that is not ready leads to a full clear.
            if (state == null || !state.isReady()) {
                clearCard(str);
                return;
            } else {
                state.dismiss();
                return;
            }
        }
        clearCard(str);
    }

    public boolean isStationCardVisible() {
        boolean zIsFlowInputEnabled = isFlowInputEnabled("station_entrance_type");
        StationCardParentView stationCardParentView = this.stationCard;
        // All three must hold: the view exists, the view reports itself visible, and the station
        // flow input is ready.
        return stationCardParentView != null && stationCardParentView.isCardVisible() && zIsFlowInputEnabled;
    }

    /**
     * Each loop removes the matching key and stops iterating at once. Continuing to iterate a
     * HashMap key set after a structural removal would throw ConcurrentModificationException. The
     * net effect equals calling remove(str) on both maps.
     */
    public final void removeFlowInput(String str) {
        if (this.flowInputBindings != null) {
            Iterator<String> it = this.flowInputBindings.keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String next = it.next();
                if (str.equals(next)) {
                    this.flowInputBindings.remove(next);
                    break;
                }
            }
        }
        if (this.flowInputConfigs != null) {
            Iterator<String> it2 = this.flowInputConfigs.keySet().iterator();
            while (it2.hasNext()) {
                String next2 = it2.next();
                if (str.equals(next2)) {
                    this.flowInputConfigs.remove(next2);
                    return;
                }
            }
        }
    }
}
