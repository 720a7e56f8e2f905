/*
 * Keeps direct references to the views of one layout: a root ConstraintLayout, a campaign area,
 * five text views and a switch. The static bind method looks each child up under a given root in a
 * fixed order, and builds the holder only when every lookup succeeds. The first lookup that fails
 * stops the search and throws with that view's resource name. After that, callers read the public
 * fields and use getRoot as the view to display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentEpisodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View campaignArea;

  @NonNull
  public final TextView campaignText;

  @NonNull
  public final TextView maxOwnText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView rentalText;

  @NonNull
  public final SwitchCompat descriptionSwitch;

  @NonNull
  public final TextView descriptionText;

  /**
   * Stores the views as handed in without checking them; bind is what ensures each one was found
   * before calling here.
   */
  public FragmentEpisodeListBinding(@NonNull ConstraintLayout rootView, @NonNull View campaignArea, @NonNull TextView campaignText, @NonNull TextView maxOwnText, @NonNull TextView durationText, @NonNull TextView rentalText, @NonNull SwitchCompat descriptionSwitch, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.campaignArea = campaignArea;
    this.campaignText = campaignText;
    this.maxOwnText = maxOwnText;
    this.durationText = durationText;
    this.rentalText = rentalText;
    this.descriptionSwitch = descriptionSwitch;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // absent view. For example, if ticket_recover_duration is absent, the three earlier views are
    // found, the later three are never searched, and the message names the duration id.
    missingId: {
      id = R.id.ticket_recover_campaign;
      View campaignArea = ViewBindings.findChildViewById(rootView, id);
      if (campaignArea == null) {
        break missingId;
      }

      id = R.id.ticket_recover_label;
      // The result is cast to the variable's type, so a view of another class under this id ends
      // in ClassCastException rather than the missing-view error.
      TextView campaignText = ViewBindings.findChildViewById(rootView, id);
      if (campaignText == null) {
        break missingId;
      }

      id = R.id.ticket_recover_max_own;
      TextView maxOwnText = ViewBindings.findChildViewById(rootView, id);
      if (maxOwnText == null) {
        break missingId;
      }

      id = R.id.ticket_recover_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.ticket_recover_rental;
      TextView rentalText = ViewBindings.findChildViewById(rootView, id);
      if (rentalText == null) {
        break missingId;
      }

      id = R.id.ticket_recover_switch;
      SwitchCompat descriptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSwitch == null) {
        break missingId;
      }

      id = R.id.ticket_recover_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws even after every child was
      // found.
      return new FragmentEpisodeListBinding((ConstraintLayout) rootView, campaignArea, campaignText, maxOwnText, durationText, rentalText, descriptionSwitch, descriptionText);
    }
    // Turns the numeric id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
