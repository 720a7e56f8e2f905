/*
 * Wraps the fragment_save_email_address layout: a NestedScrollView root holding a confirm Button
 * and two EditTexts for email and password. inflate creates the layout and passes its root to
 * bind. bind looks up the three children in order and builds the binding, or throws an exception
 * naming the first missing ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentSaveEmailAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Stores the views unchanged; only bind checks that each exists before calling this.
   */
  public FragmentSaveEmailAddressBinding(@NonNull NestedScrollView rootView, @NonNull Button confirmButton, @NonNull EditText emailInput, @NonNull EditText passwordInput) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
  }

  /**
   * Returns the root typed as NestedScrollView, so scroll calls need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root that bind casts; the root is added
    // to parent only afterwards. That step needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_save_email_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveEmailAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run confirmButton, emailInput, passwordInput. If emailInput is missing,
    // passwordInput is never looked up and the message names emailInput.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a NestedScrollView.
      return new FragmentSaveEmailAddressBinding((NestedScrollView) rootView, confirmButton, emailInput, passwordInput);
    }
    // The message carries the full resource name of the missing ID, for example one ending in
    // id/passwordInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
