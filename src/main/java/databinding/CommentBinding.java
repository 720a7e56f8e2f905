/*
 * Holds the comment form's views: a NestedScrollView root, the labels, buttons, icon and
 * separator, the included PostCommentIncludeBinding and the EditText for the comment. The
 * constructor only stores what it is given. The getters at the end give the form's handlers their
 * own names for some of these fields. Some return a different type than their name suggests:
 * getProfileIcon returns the binding itself, and getProfileTransitionView returns the included
 * layout's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.PostCommentIncludeBinding;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CommentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView episodeLabel;

  @NonNull
  public final TextView noticeLabel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView postButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView guideLabel;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView ruleLabel;

  @NonNull
  public final PostCommentIncludeBinding include;

  @NonNull
  public final EditText postCommentText;

  /**
   * There are thirteen parameters, all stored unchanged. Several share a type (TextView), so
   * swapping two of them would compile and bind the wrong views.
   */
  public CommentBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleLabel, @NonNull TextView episodeLabel, @NonNull TextView noticeLabel, @NonNull ImageView iconImage, @NonNull Button cancelButton, @NonNull TextView postButton, @NonNull TextView countText, @NonNull TextView guideLabel, @NonNull View separator, @NonNull TextView ruleLabel, @NonNull PostCommentIncludeBinding include, @NonNull EditText postCommentText) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.episodeLabel = episodeLabel;
    this.noticeLabel = noticeLabel;
    this.iconImage = iconImage;
    this.cancelButton = cancelButton;
    this.postButton = postButton;
    this.countText = countText;
    this.guideLabel = guideLabel;
    this.separator = separator;
    this.ruleLabel = ruleLabel;
    this.include = include;
    this.postCommentText = postCommentText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  // The views under the names the form's handlers use (PostCommentTextWatcher, CommentClickListener,
  // CommentResponseHandler): the text box, the post button, the 280 limit, the nickname beside the
  // icon, the row that opens the profile form with its separator, and the posting notice's three parts.
  public EditText getCommentInput() {
    return postCommentText;
  }

  /**
   * This returns postButton, a TextView, not the Button held in cancelButton.
   */
  public TextView getPostCommentButton() {
    return postButton;
  }

  /**
   * The limit text is guideLabel, not countText.
   */
  public TextView getLimitText() {
    return guideLabel;
  }

  public TextView getNicknameText() {
    return noticeLabel;
  }

  /** The icon is this binding's iconImage. */
  public CommentBinding getProfileIcon() {
    // This returns the binding, not an ImageView, so callers reach the icon through its iconImage
    // field.
    return this;
  }

  public View getProfileTransitionView() {
    // The profile-form row is the root view of the included PostCommentIncludeBinding.
    return include.getRoot();
  }

  public View getProfileTransitionExtraView() {
    return separator;
  }

  /**
   * The notice's three parts are titleLabel, episodeLabel and ruleLabel, in header, main body and
   * sub-body order.
   */
  public TextView getAttentionHeaderText() {
    return titleLabel;
  }

  public TextView getAttentionMainBodyText() {
    return episodeLabel;
  }

  public TextView getAttentionSubBodyText() {
    return ruleLabel;
  }
}
