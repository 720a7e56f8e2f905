/*
 * Gives typed access to the 24 named views of the purchase_dialog layout under a ConstraintLayout
 * root, including ConstraintLayout Group and Barrier helpers, Space views and one included layout.
 * inflate creates the tree and hands it to bind. bind looks up each view in a fixed order, stops
 * at the first one absent, and builds the binding only when all are found, so every field is
 * non-null on an instance. The included pointSaleBalloon is found as a plain View and passed to
 * IncludedButtonBinding.bind, so that field holds a nested binding rather than a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class PurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  /**
   * A ConstraintLayout Group: its visibility is applied to the views it references by id, not to
   * views nested inside it.
   */
  @NonNull
  public final Group autoPointGroup;

  @NonNull
  public final ImageView autoPointImage;

  @NonNull
  public final SwitchCompat autoPointToggleButton;

  /**
   * A ConstraintLayout Barrier, placed from the edges of the views it references; it holds no
   * children.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView episodeName;

  @NonNull
  public final ImageView episodeThumbnail;

  /**
   * Another Group; like autoPointGroup it acts on referenced views, so showing or hiding it
   * affects views declared elsewhere in the layout.
   */
  @NonNull
  public final Group evdaNorGroup;

  @NonNull
  public final TextView evdaNorOwnedPointText;

  /**
   * A Space view, which takes room in the layout but draws nothing; it is still required by bind.
   */
  @NonNull
  public final Space headerSpace;

  @NonNull
  public final TextView lackPointText;

  @NonNull
  public final TextView ownedPointText;

  @NonNull
  public final TextView ownedTicketText;

  /**
   * Holds a nested binding over the included layout rather than a View; the included layout's
   * views are reached through it.
   */
  @NonNull
  public final IncludedButtonBinding pointSaleBalloon;

  @NonNull
  public final Group pointTicketGroup;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup, and only the generic
   * View API is available on it.
   */
  @NonNull
  public final View purchasedEpisodeEvdaNorButtonBg;

  @NonNull
  public final Button readByPointButton;

  @NonNull
  public final Button readFreelyButton;

  @NonNull
  public final TextView rentalHoursText;

  @NonNull
  public final Button rentalTicketButton;

  @NonNull
  public final TextView selectHeaderText;

  @NonNull
  public final Space ticketSpace;

  @NonNull
  public final TextView titleName;

  /**
   * Argument order matches the field order and bind's lookup order; the constructor stores each
   * reference unchecked, so missing views are caught in bind.
   */
  public PurchaseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName, @NonNull Group autoPointGroup, @NonNull ImageView autoPointImage, @NonNull SwitchCompat autoPointToggleButton, @NonNull Barrier bottomBarrier, @NonNull CheckBox checkBox, @NonNull TextView episodeName, @NonNull ImageView episodeThumbnail, @NonNull Group evdaNorGroup, @NonNull TextView evdaNorOwnedPointText, @NonNull Space headerSpace, @NonNull TextView lackPointText, @NonNull TextView ownedPointText, @NonNull TextView ownedTicketText, @NonNull IncludedButtonBinding pointSaleBalloon, @NonNull Group pointTicketGroup, @NonNull View purchasedEpisodeEvdaNorButtonBg, @NonNull Button readByPointButton, @NonNull Button readFreelyButton, @NonNull TextView rentalHoursText, @NonNull Button rentalTicketButton, @NonNull TextView selectHeaderText, @NonNull Space ticketSpace, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.autoPointGroup = autoPointGroup;
    this.autoPointImage = autoPointImage;
    this.autoPointToggleButton = autoPointToggleButton;
    this.bottomBarrier = bottomBarrier;
    this.checkBox = checkBox;
    this.episodeName = episodeName;
    this.episodeThumbnail = episodeThumbnail;
    this.evdaNorGroup = evdaNorGroup;
    this.evdaNorOwnedPointText = evdaNorOwnedPointText;
    this.headerSpace = headerSpace;
    this.lackPointText = lackPointText;
    this.ownedPointText = ownedPointText;
    this.ownedTicketText = ownedTicketText;
    this.pointSaleBalloon = pointSaleBalloon;
    this.pointTicketGroup = pointTicketGroup;
    this.purchasedEpisodeEvdaNorButtonBg = purchasedEpisodeEvdaNorButtonBg;
    this.readByPointButton = readByPointButton;
    this.readFreelyButton = readFreelyButton;
    this.rentalHoursText = rentalHoursText;
    this.rentalTicketButton = rentalTicketButton;
    this.selectHeaderText = selectHeaderText;
    this.ticketSpace = ticketSpace;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true the root is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if every view up to checkBox is found but episodeName is missing, the block exits
    // with id set to episodeName's id, the message ends with that resource's name, and none of the
    // later ids are looked up.
    missingId: {
      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.autoPointGroup;
      // The generic lookup result is cast to the declared type, so an id attached to a different
      // view class fails with ClassCastException, not with the missing-view exception.
      Group autoPointGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoPointGroup == null) {
        break missingId;
      }

      id = R.id.autoPointImage;
      ImageView autoPointImage = ViewBindings.findChildViewById(rootView, id);
      if (autoPointImage == null) {
        break missingId;
      }

      id = R.id.autoPointToggleButton;
      SwitchCompat autoPointToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (autoPointToggleButton == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.episodeName;
      TextView episodeName = ViewBindings.findChildViewById(rootView, id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.episodeThumbnail;
      ImageView episodeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (episodeThumbnail == null) {
        break missingId;
      }

      id = R.id.evdaNorGroup;
      Group evdaNorGroup = ViewBindings.findChildViewById(rootView, id);
      if (evdaNorGroup == null) {
        break missingId;
      }

      id = R.id.evdaNorOwnedPointText;
      TextView evdaNorOwnedPointText = ViewBindings.findChildViewById(rootView, id);
      if (evdaNorOwnedPointText == null) {
        break missingId;
      }

      id = R.id.headerSpace;
      Space headerSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerSpace == null) {
        break missingId;
      }

      id = R.id.lackPointText;
      TextView lackPointText = ViewBindings.findChildViewById(rootView, id);
      if (lackPointText == null) {
        break missingId;
      }

      id = R.id.ownedPointText;
      TextView ownedPointText = ViewBindings.findChildViewById(rootView, id);
      if (ownedPointText == null) {
        break missingId;
      }

      id = R.id.ownedTicketText;
      TextView ownedTicketText = ViewBindings.findChildViewById(rootView, id);
      if (ownedTicketText == null) {
        break missingId;
      }

      id = R.id.pointSaleBalloon;
      // Looked up as a plain View because it is the root of an included layout; the null check
      // runs before IncludedButtonBinding.bind is called on it.
      View pointSaleBalloon = ViewBindings.findChildViewById(rootView, id);
      if (pointSaleBalloon == null) {
        break missingId;
      }
      // Any exception thrown inside IncludedButtonBinding.bind propagates straight out of this
      // method and does not pass through the missing-id message below.
      IncludedButtonBinding binding_pointSaleBalloon = IncludedButtonBinding.bind(pointSaleBalloon);

      id = R.id.pointTicketGroup;
      Group pointTicketGroup = ViewBindings.findChildViewById(rootView, id);
      if (pointTicketGroup == null) {
        break missingId;
      }

      id = R.id.purchasedEpisodeEvdaNorButtonBg;
      View purchasedEpisodeEvdaNorButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (purchasedEpisodeEvdaNorButtonBg == null) {
        break missingId;
      }

      id = R.id.readByPointButton;
      Button readByPointButton = ViewBindings.findChildViewById(rootView, id);
      if (readByPointButton == null) {
        break missingId;
      }

      id = R.id.readFreelyButton;
      Button readFreelyButton = ViewBindings.findChildViewById(rootView, id);
      if (readFreelyButton == null) {
        break missingId;
      }

      id = R.id.rentalHoursText;
      TextView rentalHoursText = ViewBindings.findChildViewById(rootView, id);
      if (rentalHoursText == null) {
        break missingId;
      }

      id = R.id.rentalTicketButton;
      Button rentalTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (rentalTicketButton == null) {
        break missingId;
      }

      id = R.id.selectHeaderText;
      TextView selectHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (selectHeaderText == null) {
        break missingId;
      }

      // ticketSpace, like headerSpace, draws nothing, yet its absence still fails bind like any
      // other view.
      id = R.id.ticketSpace;
      Space ticketSpace = ViewBindings.findChildViewById(rootView, id);
      if (ticketSpace == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PurchaseDialogBinding((ConstraintLayout) rootView, authorName, autoPointGroup, autoPointImage, autoPointToggleButton, bottomBarrier, checkBox, episodeName, episodeThumbnail, evdaNorGroup, evdaNorOwnedPointText, headerSpace, lackPointText, ownedPointText, ownedTicketText, binding_pointSaleBalloon, pointTicketGroup, purchasedEpisodeEvdaNorButtonBg, readByPointButton, readFreelyButton, rentalHoursText, rentalTicketButton, selectHeaderText, ticketSpace, titleName);
    }
    // getResourceName yields a name of the form package:type/entry, so the message identifies the
    // missing view by its resource name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
