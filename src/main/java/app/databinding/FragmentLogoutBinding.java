/*
 * Holds a back button, a list and a message text found inside a ConstraintLayout root. Callers can
 * inflate the layout, which passes the new root on to bind, or call bind on a root they already
 * have. bind checks the three children in turn and throws, naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final RecyclerView loginDeviceRecyclerView;

  @NonNull
  public final TextView messageText;

  public FragmentLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton, @NonNull RecyclerView loginDeviceRecyclerView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loginDeviceRecyclerView = loginDeviceRecyclerView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not set from any container and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params fit that container. Attaching is done
    // below by hand, so false here keeps inflate returning the new root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id names the view whose lookup came back null; for example, an absent
    // messageText puts its resource name in the message.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loginDeviceRecyclerView;
      RecyclerView loginDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loginDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FragmentLogoutBinding((ConstraintLayout) rootView, backButton, loginDeviceRecyclerView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
