/*
 * A RecyclerView adapter that shows search results as rows. Each row has a title, a parent title,
 * a price or a free label, an optional struck-through original price, and an image that Glide
 * loads from a base URL kept in shared preferences. setData must supply the list before the
 * adapter is laid out, since getItemCount reads its size. The mode passed to the constructor
 * decides whether discounts are shown (mode 1) and which detail activity a tapped product opens.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Search extends RecyclerView.Adapter<Adapter_Search.ViewHolder> {

    public Context continst;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Mode 1 shows discounts and sends products to a training page. Mode 2 picks the page from
     * next_level. In any other mode, tapping a product does nothing.
     */
    public int type;
    /**
     * Overwritten on every bind and read only inside onBindViewHolder, so it holds the price of
     * the last row bound.
     */
    public String price;
    public List<Obj_Search> listinfo;
    public Number_Formater_Aln number_formater_aln;
    public ClsSharedPreference sharedPreference;

    public Adapter_Search(Context ctx, int type) {
        continst = ctx;
        this.type = type;
        number_formater_aln = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(ctx);
    }

    public List<Obj_Search> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // listinfo stays null until setData is called, so this throws if the adapter is asked for
        // its size first.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_title.setText(listinfo.get(position).getTitle());
        holder.tv_category.setText(listinfo.get(position).getParentTitle());

        price = listinfo.get(position).getPrice();
        // A string switch throws on a null price. "0" shows the free label, "-1" hides the label,
        // and any other value is formatted as money followed by the currency word.
        switch (price) {
            case "0":
                holder.tv_price_item_trains_allTrains.setVisibility(View.VISIBLE);
                holder.tv_price_item_trains_allTrains.setText("رایگان");
                break;
            case "-1":
                // The other cases show the price again on a recycled row that held a "-1" item.
                holder.tv_price_item_trains_allTrains.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.tv_price_item_trains_allTrains.setVisibility(View.VISIBLE);
                holder.tv_price_item_trains_allTrains.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " " + "تومان");

                break;
        }
        if (type == 1) {
            String discount_price = listinfo.get(position).getDiscount_price();
            // Hiding the view first resets a recycled row that last showed a discount. For
            // example, with price "50000" and discount "40000", the formatted 50000 moves into
            // this view and the main label becomes 40000. A discount of "0" shows the free label
            // instead.
            holder.tv_discount_price.setVisibility(View.GONE);
            if (discount_price != null && discount_price.length() > 0) {
                holder.tv_discount_price.setVisibility(View.VISIBLE);
                holder.tv_discount_price.setText(holder.tv_price_item_trains_allTrains.getText().toString());
                // This replaces all paint flags with strike-through. That works because the view
                // is visible only on rows that set it here.
                holder.tv_discount_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // parseInt throws if the discount text is not a plain integer.
                holder.tv_price_item_trains_allTrains.setText(
                        Integer.parseInt(discount_price) > 0 ? number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getDiscount_price())) + " " + "تومان" : "رایگان");
            }
        }

        // The image URL is the stored file base URL joined to the item's image path. A placeholder
        // shows while it loads, corners are rounded by 15 px, and the image is cached on disk.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder)
                .transform(new RoundedCorners(15))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()

                .into(holder.iv_train);

        // The image size is set from Global.getSizeScreen. If that returns 1080, the image becomes
        // 360 by 270.
        ViewGroup.LayoutParams layoutParams = holder.iv_train.getLayoutParams();
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        holder.iv_train.setLayoutParams(layoutParams);

        // The listener keeps the position from bind time and reads listinfo at click time. If the
        // list changes without a rebind, the click acts on whatever item now sits at that index.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // "shopProduct" items open the shop product page in every mode. "product" items
                // depend on the mode, and any other type does nothing.
                if (listinfo.get(position).getType().equals("shopProduct")) {
                    intent = new Intent(continst, Act_ShopProductSingle.class);
                } else if (listinfo.get(position).getType().equals("product")) {
                    switch (type) {
                        case 1:
                            if (sharedPreference.get_Percent_Active())
                                intent = new Intent(continst, Act_Training_Single_Percent.class);
                            else
                                intent = new Intent(continst, Act_Training_Single.class);
                            break;
                        case 2:
                            // next_level 1 opens a training page, chosen by the percent setting.
                            // Any other value opens the course page.
                            if (listinfo.get(position).getNext_level() == 1) {
                                if (sharedPreference.get_Percent_Active())
                                    intent = new Intent(continst, Act_Training_Single_Percent.class);
                                else
                                    intent = new Intent(continst, Act_Training_Single.class);
                            } else {
                                intent = new Intent(continst, Act_Course_Single_New.class);
                            }
                            break;
                        default:
                            return;
                    }

                } else return;
                // Each destination gets the item's uuid under the key "product_uuid".
                intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                continst.startActivity(intent);
            }
        });


    }

    @NonNull
    @Override
    public Adapter_Search.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_trains_alltrains, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Only the reference is stored, with no change notification, so the caller must notify the
     * adapter after a new list is set.
     */
    public void setData(List<Obj_Search> data) {
        listinfo = data;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_item_trains_allTrains)
        public TextView tv_title;
        @BindView(R.id.tv_parentTitle_item_trains_allTrains)
        public TextView tv_category;
        @BindView(R.id.tv_price_item_trains_allTrains)
        public TextView tv_price_item_trains_allTrains;
        @BindView(R.id.tv_discountPrice_item_trains_allTrains)
        public TextView tv_discount_price;
        @BindView(R.id.iv_item_trains_AllTrains)
        public ImageView iv_train;
        @BindView(R.id.click_item)
        public RelativeLayout click_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through Adapter_Search$ViewHolder_ViewBinding, which
            // finds each view by its id.
            ButterKnife.bind(this, itemView);
        }
    }
}
