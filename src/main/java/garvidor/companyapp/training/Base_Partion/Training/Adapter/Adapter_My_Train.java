/*
 * Fills RecyclerView rows from a list of Obj_Data with an image, title, parent title, a price
 * label from a string price code, and an optional discounted price shown next to the
 * struck-through original. setData must supply the list before the adapter is attached, and
 * getData returns that same reference. Tapping a card opens a single training screen, the percent
 * variant when the shared preference flag is on, and passes the item uuid as "product_uuid".
 * Unlike Adapter_Courses, the click ignores next_level.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_My_Train extends RecyclerView.Adapter<Adapter_My_Train.ViewHolder> {
    public Context continst;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbAdapter;
    public Number_Formater_Aln number_formater_aln;

    public List<Obj_Data> listinfo;


    /**
     * Only the context and the preference helper are kept here. The formatter is created during
     * binding, and the list comes from setData.
     */
    public Adapter_My_Train(Context continst, boolean chkfind) {
        this.continst = continst;
        sharedPreference = new ClsSharedPreference(continst);
    }


    public String price;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst)
                .inflate(R.layout.item_trains_alltrains, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A formatter is made on each bind and kept in the field, because both the price switch
        // and the discount step use it.
        number_formater_aln = new Number_Formater_Aln();

        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(holder.ivItemTrainsAllTrains);

        // This uses the same sizing rule as Adapter_Courses.setSize. For example, a getSizeScreen
        // of 720 gives a box 240 wide and 180 high.
        ViewGroup.LayoutParams layoutParams = holder.ivItemTrainsAllTrains.getLayoutParams();
        layoutParams.width = (Global.getSizeScreen(continst) / 3);
        layoutParams.height = (Global.getSizeScreen(continst) / 4);
        holder.ivItemTrainsAllTrains.setLayoutParams(layoutParams);

        holder.tvTitleItemTrainsAllTrains.setText(listinfo.get(position).getTitle());

//------------------------------------set price
        price = listinfo.get(position).getPrice();

        // Price codes match Adapter_Courses, but only the price text is set here. "0" and the
        // default branch show the price again after a recycled "-1" or "-3" row hid it.
        switch (price) {

            case "-2":
                holder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
                holder.tvPriceItemTrainsAllTrains.setText("ثبت نام شده");

                break;

            case "-1":
                holder.tvPriceItemTrainsAllTrains.setVisibility(View.INVISIBLE);
                break;

            case "-3":
                holder.tvPriceItemTrainsAllTrains.setVisibility(View.INVISIBLE);

                break;

            case "0":
                holder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
                holder.tvPriceItemTrainsAllTrains.setText("رایگان");
                break;

            default:
                holder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
                holder.tvPriceItemTrainsAllTrains.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");

                break;
        }
//------------------------------------set price

//------------------------------------set discount_price
        String discount_price = listinfo.get(position).getDiscount_price();
        // Hiding it first clears a discount left on a recycled row whose new item has none.
        holder.tv_discount_price.setVisibility(View.GONE);
        if (discount_price != null && discount_price.length() > 0) {
            holder.tv_discount_price.setVisibility(View.VISIBLE);
            // The copy must follow the switch so the struck label shows the price text just set.
            // For example, with a price of "200000" and a discount of "150000", the struck line
            // shows the formatted 200000 and the main label then shows the formatted 150000 Toman.
            holder.tv_discount_price.setText(holder.tvPriceItemTrainsAllTrains.getText().toString());
            holder.tv_discount_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            // A discount value of zero or less replaces the main label with the free text, while
            // the struck line still shows the original.
            if (Integer.parseInt(discount_price) > 0) {
                holder.tvPriceItemTrainsAllTrains.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getDiscount_price())) + " تومان");
            } else {
                holder.tvPriceItemTrainsAllTrains.setText("رایگان");
            }
        }
//------------------------------------set discount_price

        holder.tvTypeItemTrainsAllTrains.setText(listinfo.get(position).getParent_title());
        // The listener reads listinfo at click time, using the position captured during this bind.
        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                if (sharedPreference.get_Percent_Active()) {
                    intent = new Intent(continst, Act_Training_Single_Percent.class);
                } else {
                    intent = new Intent(continst, Act_Training_Single.class);
                }

                intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                continst.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Calling this before setData throws a NullPointerException, because listinfo is still
        // null.
        return listinfo.size();
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    /**
     * Keeps the caller's list reference without a copy or a change notification, so the caller
     * must refresh the RecyclerView.
     */
    public void setData(List<Obj_Data> list_info) {
        this.listinfo = list_info;
    }

    /**
     * The binding class above fills these fields from the item_trains_alltrains row when
     * ButterKnife.bind runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_trains_AllTrains)
        public ImageView ivItemTrainsAllTrains;
        @BindView(R.id.tv_title_item_trains_allTrains)
        public TextView tvTitleItemTrainsAllTrains;
        @BindView(R.id.tv_parentTitle_item_trains_allTrains)
        public TextView tvTypeItemTrainsAllTrains;
        @BindView(R.id.tv_price_item_trains_allTrains)
        public TextView tvPriceItemTrainsAllTrains;
        @BindView(R.id.tv_discountPrice_item_trains_allTrains)
        public TextView tv_discount_price;
        @BindView(R.id.cl_item)
        public CardView cl_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }




}
