/*
 * Constructor-injected bundle of what the recorder takes from the host app: a context, a function
 * returning the current top FragmentActivity or null, and a source of business managers. Each
 * manager getter may return null. The delegates call the getter on every use, so a manager that
 * appears later is picked up.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * What the recorder takes from the app: its context, the page on top and the business managers
 * (login, online state, order serving, UI).
 */
class AudioRecordServiceConfig(
    val context: Context,
    val acquireTopActivity: () -> FragmentActivity?,
    val bizManagers: AudioRecordBizManagers
) {
    /**
     * Managers are fetched through these functions, not stored, so each may return null at any
     * call.
     */
    interface AudioRecordBizManagers {
        fun passportManager(): BizPassportManager?

        fun onlineStateManager(): BizOnlineStateManager?

        fun orderServingManager(): BizOrderServingManager?

        fun viewService(): BizViewService?

        interface BizPassportManager {
            fun isLogin(): Boolean

            interface LoginStateChangedListener {
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        interface BizOnlineStateManager {
            fun isOnline(): Boolean

            /** Whether recordings of this shift are kept to be uploaded. */
            fun hasRecordCache(): Boolean

            /**
             * Called through BizOnlineStateManagerDelegate, which skips the call when no manager
             * is present.
             */
            fun clearCache()

            /**
             * Registered with ListenerManager.addOnlineStateChangedListener and called by
             * notifyOnlineStateChanged with the same two flags.
             */
            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        interface BizOrderServingManager {
            fun isServing(): Boolean

            interface BizOrder {
                fun isFinished(): Boolean

                fun isOngoing(): Boolean
            }

            /**
             * Receives the BizOrder passed to ListenerManager.notifyOrderOrStateChanged.
             */
            interface OrderOrStateChangedListener {
                fun onOrderOrStateChanged(order: BizOrder)
            }

            interface TravelServingStateChangedListener {
                fun onTravelServingStateChanged(isServing: Boolean)
            }
        }

        interface TtsService {
            interface TtsListener {
                fun onTtsStateChanged(isSpeaking: Boolean)
            }
        }

        interface BizViewService {
            fun createPermissionFloatCardView(context: Context): BizPermissionFloatCardView?

            fun showToast(msg: String)

            /**
             * positive and negative may be null, and the nullable result lets an implementation
             * return no dialog.
             */
            fun showDialog(
                activity: FragmentActivity, title: String, content: String?,
                positiveText: String, positive: Runnable?, negativeText: String, negative: Runnable?
            ): BizDialog?

            interface BizDialog {
                fun dismiss()
            }

            /** A card shown on the page while the system asks for the microphone. */
            interface BizPermissionFloatCardView {
                /**
                 * MicPermissionCheckFragment shows the card in onCreate before asking the system,
                 * and dismisses it in report whatever the answer.
                 */
                fun show(activity: FragmentActivity)

                fun dismiss()
            }
        }
    }
}
