/*
 * Gives typed access to the two image buttons and the list of an already inflated bonus-episode
 * layout, found once by id in the constructor, and holds a TopViewModel that the caller sets and
 * reads back.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calvotor.mage2.R;
import viewmodel.TopViewModel;

/** Binding of the data-binding layout top_bonus_episode.xml. */
public class TopBonusEpisodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bonusEpisodeButton;
    @NonNull
    public final ImageView miniGameButton;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected TopViewModel mViewModel;

    public TopBonusEpisodeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Each lookup searches root and its descendants; a view with this id but of another type
        // makes the cast throw ClassCastException.
        this.bonusEpisodeButton = (ImageView) root.findViewById(R.id.bonusEpisodeButton);
        this.miniGameButton = (ImageView) root.findViewById(R.id.miniGameButton);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    /**
     * Stores the reference only; null is accepted and is what getViewModel then returns.
     */
    public void setViewModel(@Nullable TopViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public TopViewModel getViewModel() {
        return mViewModel;
    }
}
