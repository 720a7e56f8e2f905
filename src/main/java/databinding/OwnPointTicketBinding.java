/*
 * Ties the own_point_ticket layout to typed references for two area views and two value TextViews
 * under an OwnPointTicketLayout root. inflate builds the view tree and hands it to bind, or bind
 * can be called on a tree that already exists. bind looks up each required child in a fixed order
 * and builds the binding only when all four are present, so every public field is non-null on an
 * instance; otherwise it throws, naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.mypage.views.OwnPointTicketLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OwnPointTicketBinding implements ViewBinding {
  @NonNull
  private final OwnPointTicketLayout rootView;

  @NonNull
  public final View pointArea;

  @NonNull
  public final View ticketArea;

  @NonNull
  public final TextView pointValueText;

  @NonNull
  public final TextView ticketValueText;

  /**
   * Stores the references without checking them; bind is the path that ensures they are non-null
   * and come from one tree.
   */
  public OwnPointTicketBinding(@NonNull OwnPointTicketLayout rootView, @NonNull View pointArea, @NonNull View ticketArea, @NonNull TextView pointValueText, @NonNull TextView ticketValueText) {
    this.rootView = rootView;
    this.pointArea = pointArea;
    this.ticketArea = ticketArea;
    this.pointValueText = pointValueText;
    this.ticketValueText = ticketValueText;
  }

  @Override
  @NonNull
  public OwnPointTicketLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnPointTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnPointTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout parameters for the root
    // without attaching it; attaching happens separately below.
    View root = inflater.inflate(R.layout.own_point_ticket, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnPointTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last id tried, so after a break it names the view that was not found. For
    // example, if both areas are found but own_point_value_text is not, the block exits with id
    // set to that third id, and the message ends with its resource name; own_ticket_value_text is
    // never looked up.
    missingId: {
      id = R.id.own_point_area;
      View pointArea = ViewBindings.findChildViewById(rootView, id);
      if (pointArea == null) {
        break missingId;
      }

      id = R.id.own_ticket_area;
      View ticketArea = ViewBindings.findChildViewById(rootView, id);
      if (ticketArea == null) {
        break missingId;
      }

      id = R.id.own_point_value_text;
      TextView pointValueText = ViewBindings.findChildViewById(rootView, id);
      if (pointValueText == null) {
        break missingId;
      }

      id = R.id.own_ticket_value_text;
      TextView ticketValueText = ViewBindings.findChildViewById(rootView, id);
      if (ticketValueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an OwnPointTicketLayout.
      return new OwnPointTicketBinding((OwnPointTicketLayout) rootView, pointArea, ticketArea, pointValueText, ticketValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
