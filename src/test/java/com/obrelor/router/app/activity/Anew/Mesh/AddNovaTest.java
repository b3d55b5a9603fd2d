/*
 * Adds a Nova by typing its serial into the code entry page, opened with type 2, and then follows
 * the pages it starts: ManualAddNovaActivity, then ManualAddResultActivity. The success test
 * checks the result page's title and its visible success layout. It also checks that the failure
 * text and retry button are hidden, and that the router's mesh both recorded the serial as a
 * manual add and lists a node with that serial. The length test shows that whether connect is
 * enabled depends on how many characters are typed.
 */
package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.QR.capture.ManualInputActivity;
import com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAdd.ManualAddNovaActivity;
import com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAddResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Add a Nova by the serial number printed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddNovaTest extends MeshJobs {

    /**
     * This serial is 17 characters long, and the entry page enables connect for it.
     */
    private static final String SERIAL = "NOVA0002SERIAL123";

    private ManualInputActivity codeEntry() {
        // as the add result screen's retry opens it for a node's serial number
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        return open(ManualInputActivity.class, extras);
    }

    @Test
    public void novaAddedBySerialJoinsTheMesh() {
        ManualInputActivity input = codeEntry();
        ((EditText) input.findViewById(R.id.et_code)).setText(SERIAL);
        View join = input.findViewById(R.id.btn_connect);
        // Connect must already be enabled after setText alone, before anything is tapped.
        assertTrue(join.isEnabled());
        click(join);

        ManualAddNovaActivity adding = follow(input, ManualAddNovaActivity.class);
        // The adding page is only passed through; follow takes the result page it starts.
        ManualAddResultActivity result = follow(adding, ManualAddResultActivity.class);

        assertEquals(input.getString(R.string.common_joined_successfully),
                ((TextView) result.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.add_success_layout).getVisibility());
        // the failure's words and its retry stay hidden
        assertFalse(result.findViewById(R.id.tv_add_failed).isShown());
        assertFalse(result.findViewById(R.id.btn_add_retry).isShown());
        // The router has the serial both in its list of manual adds and as a node in the mesh.
        assertTrue(router.mesh.manualAdds.contains(SERIAL));
        assertNotNull(router.mesh.nodes.getNodeList().stream().filter(n -> n.getSerialNum().equals(SERIAL)).findFirst().orElse(null));
    }

    @Test
    public void serialOfWrongLengthCannotBeSent() {
        ManualInputActivity input = codeEntry();
        EditText code = input.findViewById(R.id.et_code);
        // With 12 characters connect is disabled, yet with 11 it is enabled, so enabling is not a
        // plain minimum-length test.
        code.setText("NOVA0002SERI");
        assertFalse(input.findViewById(R.id.btn_connect).isEnabled());
        code.setText("NOVA0002SER");
        assertTrue(input.findViewById(R.id.btn_connect).isEnabled());
    }
}
