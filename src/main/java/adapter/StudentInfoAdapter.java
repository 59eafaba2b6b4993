/*
 * Drives an editable table of per-day counts, with column totals shown in an outer data-binding
 * layout. Each row binds six EditTexts and two toggle images, and the stored user_type decides
 * which fields stay focusable and which toggles get listeners. Text watchers and click listeners
 * write changes straight into mdatas at the holder's current adapter position. They then re-sum
 * the whole column and write that total into bv. The 'all' buttons in bv set one flag on every row
 * and call notifyDataSetChanged, so convert redraws the images.
 */
package adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import bean.StudentInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AStudentinfoBinding;

import common.Constant;
import java.util.List;

import utils.ShareUtils;

/**
 * Editable per-day rows whose edits are written back into mdatas, with column totals shown in the
 * outer binding bv; setBv must be called before rows are bound, or bv is null.
 */
public class StudentInfoAdapter extends BaseQuickAdapter<StudentInfoBean.RowsBean,BaseViewHolder> {
    /**
     * Scratch total shared by every listener; each listener resets it to 0 before summing, so its
     * value matters only inside one handler.
     */
    private int sum;
    private AStudentinfoBinding bv;
    /**
     * Holds the list passed to the constructor, and every listener reads and writes rows through
     * it by position; if null was passed, mdatas is null.
     */
    private List<StudentInfoBean.RowsBean> mdatas;

    public StudentInfoAdapter(int layoutResId, @Nullable List<StudentInfoBean.RowsBean> data) {
        super(layoutResId, data);

        mdatas=data;

    }




    @Override
    protected void convert(final BaseViewHolder helper, StudentInfoBean.RowsBean item) {
        // Concatenating "" turns the day into a String before it reaches setText.
        helper.setText(R.id.adapter_studentinfo_date,item.getDay()+"");

        final EditText e_listen=helper.getView(R.id.adapter_studentinfo_listen);
        EditText e_animation=helper.getView(R.id.adapter_studentinfo_animation);
        EditText e_voice=helper.getView(R.id.adapter_studentinfo_voice);
        EditText e_video=helper.getView(R.id.adapter_studentinfo_video);
        EditText e_lottery=helper.getView(R.id.adapter_studentinfo_lottery);
        EditText e_jiabo=helper.getView(R.id.adapter_studentinfo_jiabo);
        ImageView i_read=helper.getView(R.id.adapter_studentinfo_read);
        ImageView i_thomas=helper.getView(R.id.adapter_studentinfo_thomas);

        // user_type is read from ShareUtils on every bind; a value matching neither STUDENT nor
        // TEACHER attaches no click listeners in this call.
        int user_type= ShareUtils.getInstance().getInt("user_type");

        switch (user_type){
            case Constant.USER_TYPE.STUDENT:
                // Students can't focus video, voice, lottery or jiabo, which leaves only listen
                // and animation editable; the thomas toggle gets no listener in this branch.
                e_video.setFocusable(false);
                e_voice.setFocusable(false);
                e_lottery.setFocusable(false);
                e_jiabo.setFocusable(false);
                i_read.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sum=0;
                        // getAdapterPosition is read when the click happens, not at bind time, so
                        // the toggle hits the row the holder shows now. It returns NO_POSITION
                        // (-1) while the holder has no position, and get(-1) then throws.
                        int read=mdatas.get(helper.getAdapterPosition()).getRead();

                        // Any nonzero read value counts as set and goes back to 0, so after a
                        // click the flag is always 0 or 1.
                        if (read==0){
                            mdatas.get(helper.getAdapterPosition()).setRead(1);
                            ((ImageView)view).setImageResource(R.mipmap.yes);
                        }else {
                            mdatas.get(helper.getAdapterPosition()).setRead(0);
                            ((ImageView)view).setImageResource(R.mipmap.no);
                        }

                        // The total is recounted over all rows instead of being adjusted by one;
                        // for example, rows read 1, 0, 1 give 2.
                        for (int j = 0; j <mdatas.size() ; j++) {

                            sum=sum+mdatas.get(j).getRead();
                        }
                        bv.studentinfoRead.setText(sum+"");
                    }
                });
                // Every bound row registers this listener again on the one shared button, and the
                // last one wins; all of them are equivalent because they use only mdatas and bv.
                bv.studentinfoReadall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        for (int i = 0; i <mdatas.size() ; i++) {
                            mdatas.get(i).setRead(1);
                        }
                        // Every row is now marked, so the total is the row count.
                        bv.studentinfoRead.setText(mdatas.size()+"");
                        // notifyDataSetChanged rebinds every row, so convert redraws each read
                        // image from the new values.
                        notifyDataSetChanged();
                    }
                });

                break;

            // Teachers keep all six fields focusable as far as this code goes, and they get both
            // the read and the thomas toggles.
            case Constant.USER_TYPE.TEACHER:
                i_read.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sum=0;
                        int read=mdatas.get(helper.getAdapterPosition()).getRead();

                        if (read==0){
                            mdatas.get(helper.getAdapterPosition()).setRead(1);
                            ((ImageView)view).setImageResource(R.mipmap.yes);
                        }else {
                            mdatas.get(helper.getAdapterPosition()).setRead(0);
                            ((ImageView)view).setImageResource(R.mipmap.no);
                        }

                        for (int j = 0; j <mdatas.size() ; j++) {

                            sum=sum+mdatas.get(j).getRead();
                        }
                        bv.studentinfoRead.setText(sum+"");
                    }
                });
                bv.studentinfoReadall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        for (int i = 0; i <mdatas.size() ; i++) {
                            mdatas.get(i).setRead(1);
                        }
                        bv.studentinfoRead.setText(mdatas.size()+"");
                        notifyDataSetChanged();
                    }
                });


                i_thomas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sum=0;
                        // Same toggle-then-recount as read, applied to the thomas flag and its
                        // total.
                        int thoms=mdatas.get(helper.getAdapterPosition()).getThomas();

                        if (thoms==0){
                            mdatas.get(helper.getAdapterPosition()).setThomas(1);
                            ((ImageView)view).setImageResource(R.mipmap.yes);
                        }else {
                            mdatas.get(helper.getAdapterPosition()).setThomas(0);
                            ((ImageView)view).setImageResource(R.mipmap.no);
                        }

                        for (int j = 0; j <mdatas.size() ; j++) {

                            sum=sum+mdatas.get(j).getThomas();

                        }
                        bv.studentinfoThomas.setText(sum+"");

                    }
                });

                // Only the teacher branch wires the thomas 'all' button.
                bv.studentinfoThomasall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        for (int i = 0; i <mdatas.size() ; i++) {

                            mdatas.get(i).setThomas(1);


                        }
                        bv.studentinfoThomas.setText(mdatas.size()+"");
                        notifyDataSetChanged();
                    }
                });
                break;
        }






        // The fields are emptied and the current values shown as hints, so a recycled row keeps no
        // typed text and only typed text changes the data.
        e_listen.setText("");
        e_animation.setText("");
        e_voice.setText("");
        e_video.setText("");
        e_lottery.setText("");
        e_jiabo.setText("");
        e_listen.setHint(item.getListen()+"");
        e_animation.setHint(item.getAnimation()+"");
        e_voice.setHint(item.getVoice()+"");
        e_video.setHint(item.getVideo()+"");
        e_lottery.setHint(item.getLottery()+"");
        e_jiabo.setHint(item.getJiabo()+"");

        // Type codes 1 to 6 choose the field MyTextWatcher writes: listen, animation, voice,
        // video, lottery, jiabo. Clearing the fields above fires any watchers already attached,
        // but afterTextChanged skips empty text, so clearing never changes the data.
        e_listen.addTextChangedListener(new MyTextWatcher(1,helper));
        e_animation.addTextChangedListener(new MyTextWatcher(2,helper));
        e_voice.addTextChangedListener(new MyTextWatcher(3,helper));
        e_video.addTextChangedListener(new MyTextWatcher(4,helper));
        e_lottery.addTextChangedListener(new MyTextWatcher(5,helper));
        e_jiabo.addTextChangedListener(new MyTextWatcher(6,helper));


        // Both images are redrawn from the item on every bind, which is how notifyDataSetChanged
        // after an 'all' click updates them.
        int read_state=item.getRead();
        int thomas_state=item.getThomas();

        if (read_state==0){
            helper.setImageResource(R.id.adapter_studentinfo_read,R.mipmap.no);
        }else helper.setImageResource(R.id.adapter_studentinfo_read,R.mipmap.yes);
        if (thomas_state==0){
            helper.setImageResource(R.id.adapter_studentinfo_thomas,R.mipmap.no);
        }else helper.setImageResource(R.id.adapter_studentinfo_thomas,R.mipmap.yes);



    }
    /**
     * Supplies the binding whose total fields and 'all' buttons the listeners use.
     */
    public void setBv(AStudentinfoBinding bv) {
        this.bv = bv;
    }

    /**
     * Returns the base adapter's mData field, not mdatas, as a raw List without an element type.
     */
    @Override
    public List getData(){
       return mData;
    }
    /**
     * As an inner class, each watcher shares the adapter's sum, mdatas and bv.
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * The column this watcher writes, 1 to 6 as set in convert; any other value only resets
         * sum.
         */
        private int type;
        /**
         * The holder is kept instead of a position, so the row is resolved when the text changes.
         */
        private BaseViewHolder helper;
        public MyTextWatcher(int type, BaseViewHolder helper) {
            this.type=type;
            this.helper=helper;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {

            // Empty text, such as a cleared field, leaves the stored value and total unchanged, so
            // the value shown as a hint still counts.
            if (!TextUtils.isEmpty(editable.toString())){
                sum=0;
                switch (type){

                    case 1:
                        // parseInt throws on text that is not a whole number within int range,
                        // e.g. "3.5".
                        mdatas.get(helper.getAdapterPosition()).setListen(Integer.parseInt(editable.toString()));
                        // Each column total sums every row; for example, typing 5 in one row while
                        // the others hold 2 and 3 shows 10.
                        for (int j = 0; j <mdatas.size() ; j++) {
                           sum=sum+mdatas.get(j).getListen();
                        }
                        bv.studentinfoListen.setText(sum+"");
                        break;
                    case 2:
                        mdatas.get(helper.getAdapterPosition()).setAnimation(Integer.parseInt(editable.toString()));
                        for (int j = 0; j <mdatas.size() ; j++) {
                            sum=sum+mdatas.get(j).getAnimation();
                        }
                        bv.studentinfoAnimation.setText(sum+"");
                        break;
                    case 3:
                        mdatas.get(helper.getAdapterPosition()).setVoice(Integer.parseInt(editable.toString()));

                        for (int j = 0; j <mdatas.size() ; j++) {

                            sum=sum+mdatas.get(j).getVoice();


                        }
                        bv.studentinfoVoice.setText(sum+"");

                        break;
                    case 4:
                        mdatas.get(helper.getAdapterPosition()).setVideo(Integer.parseInt(editable.toString()));

                        for (int j = 0; j <mdatas.size() ; j++) {

                            sum=sum+mdatas.get(j).getVideo();


                        }
                        bv.studentinfoVideo.setText(sum+"");

                        break;
                    case 5:
                        mdatas.get(helper.getAdapterPosition()).setLottery(Integer.parseInt(editable.toString()));

                        for (int j = 0; j <mdatas.size() ; j++) {

                            sum=sum+mdatas.get(j).getLottery();


                        }
                        bv.studentinfoLottery.setText(sum+"");

                        break;
                    case 6:
                        mdatas.get(helper.getAdapterPosition()).setJiabo(Integer.parseInt(editable.toString()));

                        for (int j = 0; j <mdatas.size() ; j++) {

                            sum=sum+mdatas.get(j).getJiabo();


                        }
                        bv.studentinfoJiabo.setText(sum+"");

                        break;

                }

            }
        }
    }
}
