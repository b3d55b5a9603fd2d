package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.old.router.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The router list, opened by the mesh main screen's router-list icon: the routers found on this network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshRoutersTest extends MeshJobs {

    @Test
    public void routerOnThisNetworkIsListed() {
        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.id_header_title_explosion_icon));
        MeshRoutersActivity routers = follow(main, MeshRoutersActivity.class);
        RecyclerView list = routers.findViewById(R.id.rv_router_list);
        await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(routers.getString(R.string.cloud_list_title_android, 1),
                ((TextView) routers.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.GONE, routers.findViewById(R.id.empty_layout).getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_name);
        assertEquals(router.basic.ssid, name.getText().toString());
    }
}
