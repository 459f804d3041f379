/*
 * Feeds a RecyclerView of files: setData swaps in the list, onBindViewHolder draws each row from
 * its Obj_File and from waitPosition, and the two buttons send taps through click to the screen's
 * listener. The screen marks a running request with setWait(position, true) and ends it with
 * setWait(position, false). While waitPosition is set, that row shows a spinner in place of its
 * buttons, and click drops taps on every row.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.R;

/**
 * File list of the course screen (the files of Ser_Products_Single). Each row offers a download and, for video (type 1) and voice
 * (type 2), an online play; a tap is handed to the screen with the row position, which the
 * screen passes to the free-file request as type_id and gives back to setWait.
 */
public class Adapter_List_File_New extends RecyclerView.Adapter<Adapter_List_File_New.ViewHolder> {

    /**
     * What a free-file request is for. Its name() is sent to the server.
     */
    public enum TYPE_FREE_FILE {
        DOWNLOAD, ONLINE
    }

    /**
     * Called only while no row is waiting; position is read from the holder at tap time, not at
     * bind time.
     */
    public interface OnFileClick {
        void onFileClick(Obj_File item, int position, TYPE_FREE_FILE type_free_file);
    }

    public Context continst;
    public List<Obj_File> listinfo = new ArrayList<>();
    public OnFileClick listener;
    /**
     * Row whose request is running, -1 for none; only one request is shown at a time.
     */
    public int waitPosition = -1;

    public Adapter_List_File_New(Context continst, OnFileClick listener) {
        this.continst = continst;
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy; null is allowed and shows no rows.
     */
    public void setData(List<Obj_File> item) {
        listinfo = item;
        notifyDataSetChanged();
    }

    /**
     * Redraws both the previous waiting row and the given row. Example: with waitPosition 3,
     * setWait(5, true) stores 5 and redraws rows 3 and 5; setWait(5, false) then stores -1 and
     * redraws row 5. An out-of-range position is still stored but is not redrawn.
     */
    public void setWait(int position, boolean wait) {
        int old = waitPosition;
        waitPosition = wait ? position : -1;
        if (old >= 0) notifyItemChanged(old);
        if (position >= 0 && position < getItemCount()) notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_list_file_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_File item = listinfo.get(position);
        int type = item.getType();
        holder.tv_name.setText(item.getName());
        // A null time or size becomes empty text; for example, time null and size "12 MB" gives "
        // | 12 MB".
        holder.tv_info.setText(Objects.toString(item.getTime(), "") + " | " + Objects.toString(item.getSize(), ""));
        // Icon by type: 1 is play, 2 is speaker, 3 is agenda, and any other value is gallery.
        holder.iv_type.setImageResource(type == 1 ? android.R.drawable.ic_media_play
                : type == 2 ? android.R.drawable.ic_lock_silent_mode_off
                : type == 3 ? android.R.drawable.ic_menu_agenda : android.R.drawable.ic_menu_gallery);
        boolean wait = position == waitPosition;
        holder.pb_wait.setVisibility(wait ? View.VISIBLE : View.GONE);
        holder.iv_download.setVisibility(wait ? View.GONE : View.VISIBLE);
        // Online play is offered only for types 1 and 2, and it is hidden together with download
        // while the row waits.
        holder.iv_online.setVisibility(!wait && (type == 1 || type == 2) ? View.VISIBLE : View.GONE);
        // The listeners go through the holder, so a recycled or moved row reports its current
        // position.
        holder.iv_download.setOnClickListener(v -> click(holder, TYPE_FREE_FILE.DOWNLOAD));
        holder.iv_online.setOnClickListener(v -> click(holder, TYPE_FREE_FILE.ONLINE));
    }

    private void click(ViewHolder holder, TYPE_FREE_FILE type) {
        int position = holder.getAdapterPosition();
        // Drops taps while any row waits, so only one request runs at a time, and while the holder
        // has no adapter position.
        if (listener != null && position != RecyclerView.NO_POSITION && waitPosition == -1) {
            listener.onFileClick(listinfo.get(position), position, type);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_type, iv_online, iv_download;
        public TextView tv_name, tv_info;
        public ProgressBar pb_wait;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type_file_new);
            iv_online = itemView.findViewById(R.id.iv_online_file_new);
            iv_download = itemView.findViewById(R.id.iv_download_file_new);
            tv_name = itemView.findViewById(R.id.tv_name_file_new);
            tv_info = itemView.findViewById(R.id.tv_info_file_new);
            pb_wait = itemView.findViewById(R.id.pb_file_new);
        }
    }
}
