/*
 * Gives typed access to the 23 views of the view_viewer_page_controller layout under a
 * ConstraintLayout root: buttons, icons and labels, a SeekBar page slider, a RecyclerView episode
 * list and a CenterIndicatorView. inflate builds the tree and passes it to bind. bind looks up
 * each view in a fixed order, stops at the first absent one and throws with its resource name, and
 * constructs the object only when all are found, so every field is non-null on an instance.
 * Several controls are typed only as View, so callers get just the generic View API for those.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.viewer.common.views.CenterIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class RoundedSurfaceContent implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This auto-point control is a Button, unlike the other controls here, which are plain Views or
   * ImageViews; it therefore carries its own text.
   */
  @NonNull
  public final Button viewerPageControllerAutoPointButton;

  /**
   * Typed as plain View, so any view class declared with this id satisfies the lookup.
   */
  @NonNull
  public final View viewerPageControllerBackground;

  /**
   * CenterIndicatorView is a type specific to this app; bind casts the found view to it, so the
   * layout must declare that class for this id.
   */
  @NonNull
  public final CenterIndicatorView viewerPageControllerCenterIndicator;

  /**
   * A plain View: only generic View methods, such as click listeners and visibility, are available
   * on it without a cast.
   */
  @NonNull
  public final View viewerPageControllerCloseButton;

  /**
   * A plain View has no text or image API, so the comment count, label and icon are reached
   * through the three separate fields that follow.
   */
  @NonNull
  public final View viewerPageControllerEpisodeCommentButton;

  @NonNull
  public final TextView viewerPageControllerEpisodeCommentCount;

  @NonNull
  public final TextView viewerPageControllerEpisodeCommentLabel;

  @NonNull
  public final ImageView viewerPageControllerEpisodeCommentIcon;

  /**
   * A RecyclerView shows nothing until an adapter and layout manager are set, and this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView viewerPageControllerEpisodeList;

  @NonNull
  public final TextView viewerPageControllerEpisodeListTitle;

  /**
   * Like the comment control, the viewer-mode control is split into a plain View button plus
   * separate icon and text fields.
   */
  @NonNull
  public final View viewerPageControllerViewerModeButton;

  @NonNull
  public final ImageView viewerPageControllerViewerModeIcon;

  @NonNull
  public final TextView viewerPageControllerViewerModeText;

  /**
   * Next and previous are typed as ImageView rather than Button, so only ImageView methods are
   * available on them without a cast.
   */
  @NonNull
  public final ImageView viewerPageControllerNextButton;

  /**
   * A SeekBar; its range and progress stay as the layout declares them, since nothing in this
   * class changes them.
   */
  @NonNull
  public final SeekBar viewerPageControllerPageSlider;

  @NonNull
  public final ImageView viewerPageControllerPrevButton;

  /**
   * The share control pairs a plain View with a separate ImageView icon; it has no text field.
   */
  @NonNull
  public final View viewerPageControllerShareButton;

  @NonNull
  public final ImageView viewerPageControllerShareIcon;

  @NonNull
  public final TextView viewerPageControllerSubTitle;

  /**
   * The table-of-contents control follows the same button, icon and text split as the viewer-mode
   * control.
   */
  @NonNull
  public final View viewerPageControllerTableOfContentsButton;

  @NonNull
  public final ImageView viewerPageControllerTableOfContentsIcon;

  @NonNull
  public final TextView viewerPageControllerTableOfContentsText;

  @NonNull
  public final TextView viewerPageControllerTitle;

  /**
   * Parameter order follows the field order and bind's lookup order; the constructor stores
   * references unchecked, so missing views are caught only in bind.
   */
  public RoundedSurfaceContent(@NonNull ConstraintLayout rootView, @NonNull Button viewerPageControllerAutoPointButton, @NonNull View viewerPageControllerBackground, @NonNull CenterIndicatorView viewerPageControllerCenterIndicator, @NonNull View viewerPageControllerCloseButton, @NonNull View viewerPageControllerEpisodeCommentButton, @NonNull TextView viewerPageControllerEpisodeCommentCount, @NonNull TextView viewerPageControllerEpisodeCommentLabel, @NonNull ImageView viewerPageControllerEpisodeCommentIcon, @NonNull RecyclerView viewerPageControllerEpisodeList, @NonNull TextView viewerPageControllerEpisodeListTitle, @NonNull View viewerPageControllerViewerModeButton, @NonNull ImageView viewerPageControllerViewerModeIcon, @NonNull TextView viewerPageControllerViewerModeText, @NonNull ImageView viewerPageControllerNextButton, @NonNull SeekBar viewerPageControllerPageSlider, @NonNull ImageView viewerPageControllerPrevButton, @NonNull View viewerPageControllerShareButton, @NonNull ImageView viewerPageControllerShareIcon, @NonNull TextView viewerPageControllerSubTitle, @NonNull View viewerPageControllerTableOfContentsButton, @NonNull ImageView viewerPageControllerTableOfContentsIcon, @NonNull TextView viewerPageControllerTableOfContentsText, @NonNull TextView viewerPageControllerTitle) {
    this.rootView = rootView;
    this.viewerPageControllerAutoPointButton = viewerPageControllerAutoPointButton;
    this.viewerPageControllerBackground = viewerPageControllerBackground;
    this.viewerPageControllerCenterIndicator = viewerPageControllerCenterIndicator;
    this.viewerPageControllerCloseButton = viewerPageControllerCloseButton;
    this.viewerPageControllerEpisodeCommentButton = viewerPageControllerEpisodeCommentButton;
    this.viewerPageControllerEpisodeCommentCount = viewerPageControllerEpisodeCommentCount;
    this.viewerPageControllerEpisodeCommentLabel = viewerPageControllerEpisodeCommentLabel;
    this.viewerPageControllerEpisodeCommentIcon = viewerPageControllerEpisodeCommentIcon;
    this.viewerPageControllerEpisodeList = viewerPageControllerEpisodeList;
    this.viewerPageControllerEpisodeListTitle = viewerPageControllerEpisodeListTitle;
    this.viewerPageControllerViewerModeButton = viewerPageControllerViewerModeButton;
    this.viewerPageControllerViewerModeIcon = viewerPageControllerViewerModeIcon;
    this.viewerPageControllerViewerModeText = viewerPageControllerViewerModeText;
    this.viewerPageControllerNextButton = viewerPageControllerNextButton;
    this.viewerPageControllerPageSlider = viewerPageControllerPageSlider;
    this.viewerPageControllerPrevButton = viewerPageControllerPrevButton;
    this.viewerPageControllerShareButton = viewerPageControllerShareButton;
    this.viewerPageControllerShareIcon = viewerPageControllerShareIcon;
    this.viewerPageControllerSubTitle = viewerPageControllerSubTitle;
    this.viewerPageControllerTableOfContentsButton = viewerPageControllerTableOfContentsButton;
    this.viewerPageControllerTableOfContentsIcon = viewerPageControllerTableOfContentsIcon;
    this.viewerPageControllerTableOfContentsText = viewerPageControllerTableOfContentsText;
    this.viewerPageControllerTitle = viewerPageControllerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedSurfaceContent inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedSurfaceContent inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true the root is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_viewer_page_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedSurfaceContent bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, if the first five views are found but viewer_page_controller_episode_comment_count
    // is absent, the block exits with id set to that sixth id, the message ends with its resource
    // name, and the later ids are never looked up.
    missingId: {
      id = R.id.viewer_page_controller_auto_point_button;
      Button viewerPageControllerAutoPointButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerAutoPointButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_background;
      View viewerPageControllerBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerBackground == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_center_indicator;
      // The generic lookup result is cast to the declared type, so an id on a different view class
      // fails with ClassCastException rather than with the missing-view exception.
      CenterIndicatorView viewerPageControllerCenterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerCenterIndicator == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_close_button;
      View viewerPageControllerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerCloseButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_episode_comment_button;
      View viewerPageControllerEpisodeCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerEpisodeCommentButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_episode_comment_count;
      TextView viewerPageControllerEpisodeCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerEpisodeCommentCount == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_episode_comment_label;
      TextView viewerPageControllerEpisodeCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerEpisodeCommentLabel == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_episode_comment_icon;
      ImageView viewerPageControllerEpisodeCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerEpisodeCommentIcon == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_episode_list;
      // Cast to RecyclerView, so the layout must declare a RecyclerView or a subclass for this id.
      RecyclerView viewerPageControllerEpisodeList = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerEpisodeList == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_episode_list_title;
      TextView viewerPageControllerEpisodeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerEpisodeListTitle == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_viewer_mode_button;
      View viewerPageControllerViewerModeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerViewerModeButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_viewer_mode_icon;
      ImageView viewerPageControllerViewerModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerViewerModeIcon == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_viewer_mode_text;
      TextView viewerPageControllerViewerModeText = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerViewerModeText == null) {
        break missingId;
      }

      // The lookup order is fixed here and does not follow the field declaration order, so it
      // decides which id is reported when several views are absent.
      id = R.id.viewer_page_controller_next_button;
      ImageView viewerPageControllerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerNextButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_page_slider;
      SeekBar viewerPageControllerPageSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerPageSlider == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_prev_button;
      ImageView viewerPageControllerPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerPrevButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_share_button;
      View viewerPageControllerShareButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerShareButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_share_icon;
      ImageView viewerPageControllerShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerShareIcon == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_sub_title;
      TextView viewerPageControllerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerSubTitle == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_table_of_contents_button;
      View viewerPageControllerTableOfContentsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerTableOfContentsButton == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_table_of_contents_icon;
      ImageView viewerPageControllerTableOfContentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerTableOfContentsIcon == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_table_of_contents_text;
      TextView viewerPageControllerTableOfContentsText = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerTableOfContentsText == null) {
        break missingId;
      }

      id = R.id.viewer_page_controller_title;
      TextView viewerPageControllerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewerPageControllerTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new RoundedSurfaceContent((ConstraintLayout) rootView, viewerPageControllerAutoPointButton, viewerPageControllerBackground, viewerPageControllerCenterIndicator, viewerPageControllerCloseButton, viewerPageControllerEpisodeCommentButton, viewerPageControllerEpisodeCommentCount, viewerPageControllerEpisodeCommentLabel, viewerPageControllerEpisodeCommentIcon, viewerPageControllerEpisodeList, viewerPageControllerEpisodeListTitle, viewerPageControllerViewerModeButton, viewerPageControllerViewerModeIcon, viewerPageControllerViewerModeText, viewerPageControllerNextButton, viewerPageControllerPageSlider, viewerPageControllerPrevButton, viewerPageControllerShareButton, viewerPageControllerShareIcon, viewerPageControllerSubTitle, viewerPageControllerTableOfContentsButton, viewerPageControllerTableOfContentsIcon, viewerPageControllerTableOfContentsText, viewerPageControllerTitle);
    }
    // getResourceName yields a name of the form package:type/entry, so the exception message
    // identifies the missing view by its resource name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
