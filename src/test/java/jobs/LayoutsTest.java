/*
 * Walks every field of R.layout and keeps only the layouts that the data-binding mapper knows
 * under the tag "layout/<name>_0". Each kept layout is inflated through DataBindingUtil. The test
 * checks that its binding class name derives from the layout name and that every public non-static
 * View field of the binding is filled. The final count pins how many layouts the mapper covers.
 */
package jobs;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.example.iplayabc.bookstore.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Every data-binding layout inflates through DataBindingUtil into its own binding class, with
 * each view that the binding maps present.
 */
public class LayoutsTest extends AppTest {
    @Test
    public void everyBindingLayoutInflatesIntoItsBinding() throws Exception {
        // Inflated under the app theme so themed attributes in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app(), R.style.AppTheme));
        DataBinderMapper mapper = new DataBinderMapper();
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // A layout counts only when the mapper's id for its tag equals the layout's own id;
            // all others are skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") != layout.getInt(null)) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(name, binding);
            assertEquals(name, bindingName(name), binding.getClass().getSimpleName());
            // Each non-static public View field is a view the binding mapped, so a null one means
            // the layout lacks it.
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            count++;
        }
        // Exactly 35 bound layouts, so a layout dropping out of the mapper fails the test.
        assertEquals(35, count);
    }

    /**
     * Capitalizes each underscore-separated part: "activity_main" becomes "ActivityMain", then
     * "ActivityMainBinding".
     */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name + "Binding";
    }
}
