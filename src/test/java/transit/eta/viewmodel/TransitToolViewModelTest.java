package transit.eta.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The next-bus tab order: a dragged tab takes the place it is dropped on, and the saved order comes back. */
// Without the app's start: its Application leaves state that the start test then meets; the order is kept as saveOrder
// keeps it (its analytics line needs the running app).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitToolViewModelTest {
    @Test
    public void movedTabsKeepTheirOrderOnceSaved() {
        Application app = RuntimeEnvironment.getApplication();
        TransitToolViewModel model = new TransitToolViewModel(app);
        model.loadData();
        model.moveTool(3, 1);
        assertEquals(Arrays.asList("all", "minibus", "mtrbus", "bus"), keys(model.tools));
        model.moveTool(0, 2);
        assertEquals(Arrays.asList("minibus", "mtrbus", "all", "bus"), keys(model.tools));
        LSMinoLixManager.getInstance(app).saveToolPositions(app, model.tools);
        assertEquals(Arrays.asList("minibus", "mtrbus", "all", "bus"), keys(LSMinoLixManager.getInstance(app).createTools(app)));
    }

    private static List<String> keys(List<LSMinoLixTool> tools) {
        List<String> keys = new ArrayList<>();
        for (LSMinoLixTool tool : tools) {
            keys.add(tool.getKey());
        }
        return keys;
    }
}
