package com.didi.sdk.business.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gi.HomeSidePageFragment

/**
 * A page fragment with a presenter: the presenter is made with the view and started once the
 * view is there.
 */
abstract class BaseMvpFragment<P : BaseMvpFragment.Presenter> : HomeSidePageFragment() {

    /** Loads what the page shows into the fragment. */
    interface Presenter {
        fun onViewCreated(fragment: BaseMvpFragment<*>)
    }

    protected var presenter: P? = null

    abstract fun createPresenter(): P

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = createPresenter().also { it.onViewCreated(this) }
    }
}
