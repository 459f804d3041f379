/*
 * Fills each RecyclerView row with one course item from the list: the image, title, a price label
 * chosen by a string price code, a count of children, and connector views that link neighbouring
 * rows. The caller must pass the list and the continuous flag through setData before the adapter
 * is attached, because getItemCount and every bind read that list directly. Whether the percent
 * block shows depends on entry 11 of Splash.CONFIGS, and the price code can hide that block again
 * afterwards. Tapping a row opens one of three screens, chosen by next_level and the percent
 * preference, and always passes the item uuid as "product_uuid".
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Courses extends RecyclerView.Adapter<Adapter_Courses.ItemViewHolder> {

    public Context continst ;
    public List<Obj_Data> listinfo;
    public ClsSharedPreference sharedPreference;

    public Number_Formater_Aln number_formater_aln;
    /**
     * Any non-zero value turns on the connector views between rows, and zero hides them on every
     * row.
     */
    public int continuous;
    /**
     * This is reassigned from Splash.CONFIGS on every bind, and the "-2" price case reads it again
     * outside the try block. So it must hold at least twelve entries when such a row is bound.
     */
    public List<Obj_Configs> configs;
    /**
     * Holds the price code of the row bound most recently, and is only read within that same bind.
     */
    public String price;

    /**
     * The list is not set here, so setData has to run before the RecyclerView asks for a count.
     */
    public Adapter_Courses(Context context) {
        this.continst = context;
        number_formater_aln = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * ButterKnife fills each annotated field from the inflated item_course row by its id, so every
     * id must exist in that layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.ll_click)
        public LinearLayout ll_click;
        @BindView(R.id.ll_present)
        public LinearLayout ll_present;
        @BindView(R.id.tv_present)
        public TextView tv_present;
        @BindView(R.id.tv_count_file)
        public TextView tv_count_file;
        @BindView(R.id.progressbar)
        public ProgressBar progressbar;
        @BindView(R.id.ll_attach_down)
        public LinearLayout ll_attach_down;
        @BindView(R.id.ll_attach_up)
        public LinearLayout ll_attach_up;
        @BindView(R.id.viewMiddle)
        public View viewMiddle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, and does not notify the RecyclerView,
     * so the caller must refresh it after calling this.
     */
    public void setData(List<Obj_Data> data,  int continuous) {
        this.listinfo = data;
        this.continuous = continuous;
    }


    @NonNull
    @Override
    public Adapter_Courses.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent for its layout params but with attachToRoot false, because
        // the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(continst).inflate(R.layout.item_course, viewGroup, false);
        return new Adapter_Courses.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // next_level 1 opens a training screen, the percent variant when the preference flag is
        // on, and any other level opens the new course screen. The listener reads listinfo at
        // click time using the position captured at bind.
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (listinfo.get(position).getNext_level()  == 1) {

                    if (sharedPreference.get_Percent_Active()) {
                        intent = new Intent(continst, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    } else {
                        intent = new Intent(continst, Act_Training_Single.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    }
                } else {
                    intent = new Intent(continst, Act_Course_Single_New.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                }
                continst.startActivity(intent);
            }
        });

        // Fixes the image box size before Glide loads into it.
        setSize(holder);

//----------------------------Percent Visible
        try {
            // Type 12 with status 1 at entry 11 shows both the percent block and the middle
            // divider. If the lookup throws, the stack trace is printed and the recycled row keeps
            // whatever visibility it had before.
            configs = Splash.CONFIGS;
            if (configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                holder.ll_present.setVisibility(View.VISIBLE);
                holder.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                holder.ll_present.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
//----------------------------Percent Visible

        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .dontAnimate()
                .into(holder.iv_image);

        holder.tv_title.setText(listinfo.get(position).getTitle());

//---------------------------------------set price
        price = listinfo.get(position).getPrice();

        // "-2" shows the registered label, and fills in the percent only when the config gate
        // holds. "-1" hides the price and fills in the percent. "-3" hides the price and the
        // percent block. "0" shows the free label with the percent. Any other value, such as
        // "150000", goes through GetMoneyFormat and then replaceEngToArb, gets the Toman suffix,
        // and hides the percent block.
        switch (price) {
            case "-2":
                holder.tv_price.setVisibility(View.VISIBLE);

                holder.tv_price.setText("ثبت نام شده");

                // This repeats the gate from above, so percent values are written only when that
                // block was made visible.
                if (configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                    holder.tv_present.setText(listinfo.get(position).getPercent() + "%");
                    holder.progressbar.setProgress(listinfo.get(position).getPercent());
                }
                break;

            case "-1":
                holder.tv_price.setVisibility(View.GONE);

                holder.tv_present.setText(listinfo.get(position).getPercent() + "%");
                holder.progressbar.setProgress(listinfo.get(position).getPercent());
                break;

            case "-3":
                holder.tv_price.setVisibility(View.GONE);

                // "-3" hides the percent block even when the config gate above showed it.
                holder.ll_present.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.GONE);
                break;

            case "0":
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tv_price.setText("رایگان");

                holder.tv_present.setText("%" + listinfo.get(position).getPercent());
                holder.progressbar.setProgress(listinfo.get(position).getPercent());
                break;

            default:

                holder.tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                holder.tv_price.setVisibility(View.VISIBLE);

                // A priced row never shows percent progress, whatever the config says.
                holder.ll_present.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.GONE);

                break;
        }
//---------------------------------------set price

//---------------------------------------set count file
        String count_file;
        // The suffix follows the same next_level test as the click routing. For example, a level-1
        // item with 5 children reads "5 کلاس", while any other level reads "5 فایل".
        if (listinfo.get(position).getNext_level() ==1) {
            count_file = listinfo.get(position).getCount_children() + " کلاس";
            holder.tv_count_file.setText(count_file);
        } else {
            count_file = listinfo.get(position).getCount_children() + " فایل";
            holder.tv_count_file.setText(count_file);
        }
//---------------------------------------set count file

        if (continuous == 0) {
            holder.ll_attach_down.setVisibility(View.GONE);
            holder.ll_attach_up.setVisibility(View.GONE);
        } else {
            // A lone row has no neighbour, so both connectors stay hidden even in continuous mode.
            if (listinfo.size() == 1) {
                holder.ll_attach_down.setVisibility(View.GONE);
                holder.ll_attach_up.setVisibility(View.GONE);
            }else {
                // With three items, row 0 shows only the down connector, row 2 shows only the up
                // connector, and row 1 shows both, so each pair of adjacent rows is joined.
                if (position == 0) {
                    holder.ll_attach_up.setVisibility(View.GONE);
                    holder.ll_attach_down.setVisibility(View.VISIBLE);
                } else if (position == listinfo.size() - 1) {
                    // INVISIBLE keeps the space of the last row's down connector, unlike the GONE
                    // used for the first row's up connector.
                    holder.ll_attach_down.setVisibility(View.INVISIBLE);
                    holder.ll_attach_up.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_attach_down.setVisibility(View.VISIBLE);
                    holder.ll_attach_up.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Integer division sets the image to a third of getSizeScreen wide and a quarter of it high.
     * For example, 1080 gives 360 by 270, a 4:3 box.
     */
    public void setSize(ItemViewHolder holder) {
        ViewGroup.LayoutParams lpo = holder.iv_image.getLayoutParams();
        int h = (Global.getSizeScreen(continst) / 4);
        int w = (Global.getSizeScreen(continst) / 3);
        lpo.height = h;
        lpo.width = w;
        holder.iv_image.setLayoutParams(lpo);

    }



    @Override
    public int getItemCount() {
        // Reads the list set by setData, so calling this before setData throws a
        // NullPointerException.
        return listinfo.size();
    }

    /**
     * Empties the same list the caller passed to setData and sends no change notification.
     */
    public void clear() {
        listinfo.clear();
    }

    public List<Obj_Data> getData() {
        return this.listinfo;
    }

}
