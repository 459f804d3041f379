/*
 * Binds ad or slider items into RecyclerView rows, each with a title, a rounded bordered
 * background and a click action. Colours come from the item's colour spec when present; the
 * adapter falls back to app colours when the spec is missing or fails to parse. A tap passes the
 * item's action type, target and action uuid to Global.IntentMain.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Ads extends RecyclerView.Adapter<Adapter_Ads.ViewHolder> {


    public List<Obj_Slider> listAds;
    public String price;
    public Context continst;
    public Number_Formater_Aln number_formater_aln;

    public Adapter_Ads(Context con) {
        this.continst = con;
        number_formater_aln = new Number_Formater_Aln();
    }

    public void setData(List<Obj_Slider> item) {
        listAds = item;
    }

    public List<Obj_Slider> getData() {
        return listAds;
    }

    @Override
    public int getItemCount() {
        // setData must be called first, or this throws NullPointerException.
        return listAds.size();
    }

    @SuppressLint("ResourceType")
    @Override

    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.tv_name.setText(listAds.get(i).getTitle());
        // The title colour is reset on each bind, so a recycled row does not keep a colour from an
        // earlier item.
        viewHolder.tv_name.setTextColor(continst.getResources().getColor(R.color.colorPrimary));
        if(listAds.get(i).getColor()!=null){
            try {
                // Color.parseColor throws on a malformed string, and any such exception moves to
                // the fallback background below.
                SomeDrawable gd = new SomeDrawable(Color.parseColor(listAds.get(i).getColor().getBg()), 2, Color.parseColor(listAds.get(i).getColor().getBorder()), 340.f);
                viewHolder.cl_bg.setBackgroundDrawable(gd);
                // An empty text colour means black; if the background colours failed to parse,
                // this step never runs and the title stays colorPrimary.
                if(!listAds.get(i).getColor().getText().equals("")){
                    viewHolder.tv_name.setTextColor(Color.parseColor(listAds.get(i).getColor().getText()));
                }else{
                    viewHolder.tv_name.setTextColor(continst.getResources().getColor(R.color.black));
                }
            } catch (Exception e) {
                // The fallback uses the same 2 px stroke and radius as the parsed case, only with
                // app colours.
                SomeDrawable gd = new SomeDrawable(continst.getResources().getColor(R.color.bg_ads), 2, continst.getResources().getColor(R.color.colorPrimary), 340.f);
                viewHolder.cl_bg.setBackgroundDrawable(gd);
                e.printStackTrace();
            }
        }else{
            SomeDrawable gd = new SomeDrawable(continst.getResources().getColor(R.color.bg_ads), 2, continst.getResources().getColor(R.color.colorPrimary), 340.f);
            viewHolder.cl_bg.setBackgroundDrawable(gd);
        }

        // The lambda captures the bind-time position i, so the row must be rebound whenever items
        // move.
        viewHolder.rl_click.setOnClickListener(view -> {
            ((Global) continst.getApplicationContext()).IntentMain(continst,0,listAds.get(i).getAction_type(),listAds.get(i).getTarget(),listAds.get(i).getAction_uuid(),"");
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating against the parent with attach false keeps the layout params from the XML.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_ads, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.cl_bg)
        public FrameLayout cl_bg;
        @BindView(R.id.rl_click)
        public FrameLayout rl_click;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated view fields from the item view; it must run before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);

        }

    }


    /**
     * A rectangle with one fill colour, a stroke and a large corner radius that rounds the ends of
     * the ad row.
     */
    public class SomeDrawable extends GradientDrawable {

        public SomeDrawable(int color, int strokeWidth, int strokeColor, float cornerRadius) {
            // All three gradient stops are the same colour, so the fill is solid despite the
            // gradient orientation.
            super(Orientation.BOTTOM_TOP, new int[]{color, color, color});
            setStroke(strokeWidth, strokeColor);
            setShape(GradientDrawable.RECTANGLE);
            setCornerRadius(cornerRadius);
        }
    }
}
