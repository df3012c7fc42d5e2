/*
 * Binds the interactive_map_layout resource, whose root is itself a FragmentContainerView, so
 * rootView and interactiveMap hold the same view. inflate always inflates without attaching and
 * adds the view to the parent afterwards only when asked. bind then casts the root.
 */
package com.solrino.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.presentation.R;

public final class InteractiveMapLayoutBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView interactiveMap;

  private InteractiveMapLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView interactiveMap) {
    this.rootView = rootView;
    this.interactiveMap = interactiveMap;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated view rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.interactive_map_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveMapLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FragmentContainerView.
    FragmentContainerView interactiveMap = (FragmentContainerView) rootView;

    return new InteractiveMapLayoutBinding((FragmentContainerView) rootView, interactiveMap);
  }
}
