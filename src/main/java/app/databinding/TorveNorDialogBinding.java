/*
 * Holds the views of one layout: icons, texts, a bonus list, an OK button and the root
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds eight
 * children in a fixed order, casts the root, and then finds the title text. Any absent view stops
 * the search and throws with its resource name, and the holder is built only once every view is in
 * hand.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TorveNorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView amountIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final RecyclerView bonusRecyclerView;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button okButton;

  /**
   * The same object as the root that getRoot returns, exposed under a second public name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  public TorveNorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView amountIcon, @NonNull TextView amountText, @NonNull ImageView backgroundImage, @NonNull ImageView bonusImage, @NonNull RecyclerView bonusRecyclerView, @NonNull ImageView footerImage, @NonNull TextView footerText, @NonNull Button okButton, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountIcon = amountIcon;
    this.amountText = amountText;
    this.backgroundImage = backgroundImage;
    this.bonusImage = bonusImage;
    this.bonusRecyclerView = bonusRecyclerView;
    this.footerImage = footerImage;
    this.footerText = footerText;
    this.okButton = okButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorveNorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorveNorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that inflate returns the new root; parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.torve_nor_dialog, parent, false);
    // attachToParent true needs a non-null parent for addView.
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
    missingId: {
      id = R.id.amountIcon;
      ImageView amountIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountIcon == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bonusImage;
      ImageView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.bonusRecyclerView;
      RecyclerView bonusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bonusRecyclerView == null) {
        break missingId;
      }

      id = R.id.footerImage;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so it never breaks to the error. Because the cast
      // runs before the titleText lookup, a root that is not a ConstraintLayout throws
      // ClassCastException here even when titleText is absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TorveNorDialogBinding((ConstraintLayout) rootView, amountIcon, amountText, backgroundImage, bonusImage, bonusRecyclerView, footerImage, footerText, okButton, rootLayout, titleText);
    }
    // id still holds the last id tried, for example R.id.titleText when only the title is absent;
    // this turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
