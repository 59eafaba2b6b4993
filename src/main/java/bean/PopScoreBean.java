/*
 * Holds a list of styled texts alongside an index map. The setters store the given references as
 * they are, so later changes the caller makes to the list or map show through.
 */
package bean;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Map;

public class PopScoreBean {
    private Map<Integer,Integer> tx_index;  //哪些ViewPager下面的TextView是高亮

    public Map<Integer, Integer> getTx_index() {
        return tx_index;
    }

    public void setTx_index(Map<Integer, Integer> tx_index) {
        this.tx_index = tx_index;
    }

    public ArrayList<SpannableStringBuilder> getContent() {
        return content;
    }

    public void setContent(ArrayList<SpannableStringBuilder> content) {
        this.content = content;
    }

    private ArrayList<SpannableStringBuilder> content;   //TextView上的文字


}
