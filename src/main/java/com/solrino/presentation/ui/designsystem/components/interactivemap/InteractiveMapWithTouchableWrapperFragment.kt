/*
 * Puts a transparent, full-size frame on top of the map's own view so the listener set through
 * setListener hears about touches before the map handles them. TouchableWrapper reports
 * ACTION_DOWN and ACTION_UP events that reach it and ignores every other action. The frame is
 * appended as the last child of the map view in onCreateView. The listener is read on each event,
 * so it may be set before or after the view is created.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.SupportMapFragment
import com.solrino.presentation.R

internal class InteractiveMapWithTouchableWrapperFragment : SupportMapFragment() {
    private var mListener: InteractiveMapListener? = null

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mListener?.onTouch(event.action)
                }
                MotionEvent.ACTION_UP -> {
                    mListener?.onTouch(event.action)
                }
            }
            // Every event still goes through normal dispatch afterwards, so the listener only
            // observes touches and cannot block map gestures.
            return super.dispatchTouchEvent(event)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        val view: View = super.onCreateView(layoutInflater, viewGroup, savedInstance)

        // With no activity attached, the map view is returned without the frame, and no touches
        // reach the listener.
        activity?.let { activity ->
            TouchableWrapper(activity).apply {
                setBackgroundColor(
                    ResourcesCompat.getColor(
                        this@InteractiveMapWithTouchableWrapperFragment.resources,
                        R.color.transparent,
                        null
                    )
                )
                (view as ViewGroup).addView(
                    this,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        return view
    }

    fun setListener(mListener: InteractiveMapListener?) {
        this.mListener = mListener
    }
}
