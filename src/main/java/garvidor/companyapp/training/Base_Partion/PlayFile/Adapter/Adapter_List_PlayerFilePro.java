/*
 * Shows the player's file list as RecyclerView rows and turns a row tap into an Intent for
 * PlayerService. The row whose status is -2 is drawn as the current one. Tapping that row sends
 * the pause action. Tapping any other row sends the file and course ids, plus the player
 * activity's settings when that activity exists. Its action depends on whether the service is
 * already running.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * Voice files of the player screen. Act_PlayFilePro marks the playing file with status -2 and
 * statusPlay 1 (0 when paused); that row is highlighted. A tap on the playing row toggles
 * pause, a tap on another row asks PlayerService to play that file.
 */
public class Adapter_List_PlayerFilePro extends RecyclerView.Adapter<Adapter_List_PlayerFilePro.ViewHolder> {
    /**
     * Used to inflate rows, resolve colours, query running services and start PlayerService.
     */
    public Context continst;
    public List<Obj_File> listinfo = new ArrayList<>();

    public Adapter_List_PlayerFilePro(Context continst) {
        this.continst = continst;
    }

    /**
     * Only swaps the list reference and makes no notify call, so the caller must refresh the
     * adapter after setting data.
     */
    public void setData(List<Obj_File> item) {
        listinfo = item;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_list_player_file_pro, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_File item = listinfo.get(position);
        // Computed once per bind and captured by the click lambda, so a status change takes effect
        // on tap only after the row is bound again.
        boolean current = item.getStatus() == -2;
        holder.tv_name.setText(item.getName());
        holder.tv_name.setTextColor(current ? ContextCompat.getColor(continst, R.color.colorPrimary) : Color.BLACK);
        // Objects.toString with a "" default makes a null time show as empty text instead of
        // "null".
        holder.tv_time.setText(Objects.toString(item.getTime(), ""));
        // The pause icon needs both conditions: the current row with statusPlay 1 shows pause,
        // while the current row with statusPlay 0 and every other row show play.
        holder.iv_play.setImageResource(current && item.getStatusPlay() == 1
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        holder.itemView.setOnClickListener(v -> {
            // May be null when the player activity is not alive; the four activity extras are then
            // left out of the Intent.
            Act_PlayFilePro act = Act_PlayFilePro.getInstance();
            Intent intent = new Intent(continst, PlayerService.class);
            // The pause action carries no extras, so the service acts on the file it already
            // holds.
            if (current) {
                intent.setAction("garvidor.company.training.component.action.pause");
            } else {
                // "init" switches the running service to this file; "startservicep" starts it.
                intent.setAction(isServiceRunning() ? "garvidor.company.training.component.action.init"
                        : "garvidor.company.training.component.action.startservicep");
                intent.putExtra("idfile", item.getId());
                intent.putExtra("course_uuid", item.getId_course());
                if (act != null) {
                    intent.putExtra("type_player", act.type_player);
                    intent.putExtra("time_file", act.time_favfile);
                    intent.putExtra("course_img", act.course_img_off);
                    intent.putExtra("train_img", act.train_img_off);
                }
            }
            // startService is used both to launch the service and to deliver a command to an
            // instance that is already running.
            continst.startService(intent);
        });
    }

    /**
     * Walks the running services and returns true at the first one whose class name matches
     * PlayerService, false if none does.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (PlayerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_play;
        public TextView tv_name, tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_play = itemView.findViewById(R.id.iv_play_player_file_pro);
            tv_name = itemView.findViewById(R.id.tv_name_player_file_pro);
            tv_time = itemView.findViewById(R.id.tv_time_player_file_pro);
        }
    }
}
