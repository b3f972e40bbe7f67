/*
 * Abstract base that exposes the views of a weight station screen as public final fields, plus a
 * WeightStationViewModel reference. The views are a submit button, three RecyclerViews, title,
 * subtitle, count and value text views, and three dividers. A subclass supplies its mapped views
 * to the constructor, which only stores them, and must implement setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.app.maxim.weight.main.WeightStationViewModel;

public abstract class WeightMainBaseBinding extends ViewDataBinding {

    public final Button submitButton;

    public final RecyclerView primaryRecycler;

    public final RecyclerView secondaryRecycler;

    public final RecyclerView tertiaryRecycler;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View divider1;

    public final TextView countView;

    public final View divider2;

    public final TextView valueView;

    public final View divider3;

    /**
     * Protected so a subclass's setViewModel and binding code can read and replace it; it starts
     * as null.
     */
    protected WeightStationViewModel viewModel;

    protected WeightMainBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button SubmitButton,
            RecyclerView PrimaryRecycler,
            RecyclerView SecondaryRecycler,
            RecyclerView TertiaryRecycler,
            TextView TitleView,
            TextView SubtitleView,
            android.view.View Divider1,
            TextView CountView,
            android.view.View Divider2,
            TextView ValueView,
            android.view.View Divider3) {

        // localFieldCount is forwarded unchanged as the count of observable slots the subclass
        // watches.
        super(bindingComponent, root, localFieldCount);

        this.submitButton = SubmitButton;
        this.primaryRecycler = PrimaryRecycler;
        this.secondaryRecycler = SecondaryRecycler;
        this.tertiaryRecycler = TertiaryRecycler;
        this.titleView = TitleView;
        this.subtitleView = SubtitleView;
        this.divider1 = Divider1;
        this.countView = CountView;
        this.divider2 = Divider2;
        this.valueView = ValueView;
        this.divider3 = Divider3;
    }

    public abstract void setViewModel(WeightStationViewModel viewModel);
}
