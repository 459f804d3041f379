/*
 * A RecyclerTabLayout tab strip that mirrors the pages of a ViewPager whose adapter is a
 * ViewPager_Forum. The tab count and titles come from that adapter. Each tab is a third of the
 * screen wide if Splash.CONFIGS holds an entry with type 11 and status 0, and a quarter otherwise.
 * The selected tab is highlighted, and tapping a tab moves the pager to that page.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

public class Adapter_SearchTab extends RecyclerTabLayout.Adapter<Adapter_SearchTab.ViewHolder> {
    public ViewPager_Forum mAdapater;
    public Context context;
    public List<Obj_Configs> configs;
    /**
     * Shared by every holder and never set back to true, so once one bind finds the matching
     * config, all later tabs skip the quarter width.
     */
    public boolean shop_active = true;

    public Adapter_SearchTab(Context context, ViewPager viewPager) {
        super(viewPager);
        this.context = context;
        // The pager must already have a ViewPager_Forum adapter when this runs. Any other adapter
        // type fails this cast.
        mAdapater = (ViewPager_Forum) viewPager.getAdapter();
        configs = new ArrayList<>();
        // Takes a copy of the configs at construction time, so later changes to Splash.CONFIGS are
        // not seen here.
        configs.addAll(Splash.CONFIGS);
    }

    @Override
    public int getItemCount() {
        return mAdapater.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.BindData(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_tablayout_forum, viewGroup, false);

        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.view_comment)
        public View view_comment;
        @BindView(R.id.cl_item)
        public ConstraintLayout cl_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void BindData(final int position) {
            // On a 1080 px wide screen, the matching config gives 360 px tabs. Without it, tabs
            // are 270 px.
            for (int i = 0; i < configs.size(); i++) {
                if (configs.get(i).getType() == 11 && configs.get(i).getStatus() == 0) {
                    final int width = context.getResources().getDisplayMetrics().widthPixels / 3;
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                    shop_active = false;
                    break;
                }
            }
            if (shop_active) {
                final int width = context.getResources().getDisplayMetrics().widthPixels / 4;
                itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            title.setText(mAdapater.getPageTitle(position));
            // The tab at the indicator position gets primary-colour text, a transparent background
            // and a visible underline view. Every other tab resets to grey text on white with the
            // underline hidden.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {
                title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                view_comment.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.gray_aaaaaa));
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.white));
                view_comment.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(view -> {
                // The adapter position is read when the tap happens, not when the tab was bound.
                getViewPager().setCurrentItem(getAdapterPosition());
            });

        }
    }
}
