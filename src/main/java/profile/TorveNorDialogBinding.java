/*
 * Holds typed references to the root NestedScrollView and nine child views of the
 * login_bonus_dialog layout. inflate builds that layout and passes its root to bind. bind can also
 * be called on a view that already exists; it finds each child by id and throws before
 * constructing anything if one is absent. So every field of a built instance refers to a view that
 * was found.
 */
package profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TorveNorDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the child with id app_name; the other fields follow ids help_transaction,
   * help_support, copy_id_layout, help_faq, help_privacy, help_telecom, help_terms and
   * app_version.
   */
  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView transactionView;

  @NonNull
  public final TextView supportView;

  @NonNull
  public final ConstraintLayout copyIdLayout;

  @NonNull
  public final TextView faqView;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final TextView telecomView;

  @NonNull
  public final TextView termsView;

  @NonNull
  public final TextView versionView;

  /**
   * Stores each argument as given without checking it; bind is the path that ensures each one is a
   * child actually found under rootView.
   */
  public TorveNorDialogBinding(@NonNull NestedScrollView rootView, @NonNull TextView emailView, @NonNull TextView transactionView, @NonNull TextView supportView, @NonNull ConstraintLayout copyIdLayout, @NonNull TextView faqView, @NonNull TextView privacyView, @NonNull TextView telecomView, @NonNull TextView termsView, @NonNull TextView versionView) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.transactionView = transactionView;
    this.supportView = supportView;
    this.copyIdLayout = copyIdLayout;
    this.faqView = faqView;
    this.privacyView = privacyView;
    this.telecomView = telecomView;
    this.termsView = termsView;
    this.versionView = versionView;
  }

  /**
   * Returns the same NestedScrollView that bind received as the layout root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TorveNorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorveNorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done
    // separately below, so the method returns a binding on the layout root rather than on the
    // parent.
    View root = inflater.inflate(R.layout.login_bonus_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorveNorDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing child's
    // id. The lookups run from app_name to app_version.
    missingId: {
      id = R.id.app_name;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.help_transaction;
      TextView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      id = R.id.help_support;
      TextView supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
        break missingId;
      }

      // The only child looked up as a ConstraintLayout; the other eight are TextViews.
      id = R.id.copy_id_layout;
      ConstraintLayout copyIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyIdLayout == null) {
        break missingId;
      }

      id = R.id.help_faq;
      TextView faqView = ViewBindings.findChildViewById(rootView, id);
      if (faqView == null) {
        break missingId;
      }

      id = R.id.help_privacy;
      TextView privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.help_telecom;
      TextView telecomView = ViewBindings.findChildViewById(rootView, id);
      if (telecomView == null) {
        break missingId;
      }

      id = R.id.help_terms;
      TextView termsView = ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new TorveNorDialogBinding((NestedScrollView) rootView, emailView, transactionView, supportView, copyIdLayout, faqView, privacyView, telecomView, termsView, versionView);
    }
    // Turns the id into its full resource name for the message, for example
    // com.calvotor.mage2:id/help_faq when help_faq was the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
