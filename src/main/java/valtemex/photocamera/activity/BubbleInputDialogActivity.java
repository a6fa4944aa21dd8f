/*
 * Runs a text-entry screen with a live preview: the user types text, picks a font, a solid colour
 * or a two-colour gradient from three grids, and confirms. The launching intent supplies the
 * initial text in "string" and sizes in "currentWidth" and "currentHeight". On confirm the text
 * goes back in "currenttext" with RESULT_OK, while back leaves the result unset. Each grid tap
 * restyles previewTv and writes the chosen index to the "SAVED" preferences. The chosen font,
 * gradient colours and flags also sit in public static fields, so they outlive this instance;
 * initView resets only some of them.
 */
package valtemex.photocamera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import valtemex.photocamera.R;
import valtemex.photocamera.fragment.EffectPageFrag;
import valtemex.photocamera.textdata.CommonUtils;
import valtemex.photocamera.textdata.DrawableBaseAdapter;
import valtemex.photocamera.textdata.FontBaseAdapter;
import valtemex.photocamera.textdata.GradiantBaseAdapter;

import utils.HideKeyboard;
import utils.Util;

public class BubbleInputDialogActivity extends FragmentActivity  implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Two-slot store filled by setGradient with the start and end colours of the last gradient
     * picked.
     */
    public static int[] gradient=new int[2];

    private Context mContext;
    private TextView tv_show_count;
    public static EditText et_bubble_input;
    public String str = null;
    GridView colorGrid, gradiantGrid, fontGrid;
    private String defaultStr = "Double Click to input text";
    public static TextView previewTv;
    private int currentColorSelector;
    private int currentShaderSelected;
    /**
     * Index into Util.font of the last font tapped, or -1 when none; save_done applies it to the
     * input only when it is not -1. initView does not reset it, so a font picked in an earlier
     * opening still applies.
     */
    public static int currentFontId = -1;

    ImageView save_done, font_style, color_text, back_effect, gradient_txt;

    public static boolean applyShader;
    /**
     * Limit compared against CommonUtils.calculateLength of the text; exceeding it only warns and
     * does not block input.
     */
    private final static int MAX_COUNT = 33;
    public   static boolean isTypefaceAvailable;
    public int currentColor;
    private int shaderColorOne, shaderColorTwo;
    public int currentValue;
    RelativeLayout keyboard;
    private SharedPreferences preference;
    SharedPreferences.Editor editor;
    public static int selectedGrid;
    private int width;
    private int height;

    Typeface type;
    HideKeyboard hk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Must follow initView, which is where mContext is assigned; the item-click handlers use
        // this preference object.
        preference=mContext.getSharedPreferences("SAVED", Context.MODE_PRIVATE);
    }



    private void initView() {
        // requestWindowFeature has to precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.view_input_dialog);

        mContext = this;
        // The static flags are reset here because statics keep their values from a previous
        // opening of this screen.
        currentColorSelector = 0;
        currentShaderSelected = 0;
        applyShader = false;
        isTypefaceAvailable = false;
        currentColor = Color.WHITE;

        et_bubble_input = (EditText) findViewById(R.id.et_bubble_input);

        Intent intent = getIntent();
        str = intent.getStringExtra("string");
        // Sizes default to 200 and 100 when the caller omits them.
        width = intent.getIntExtra("currentWidth", 200);
        height = intent.getIntExtra("currentHeight", 100);

        // Either branch leaves the input empty; a non-null "string" extra then fills it below.
        if (defaultStr.equals("")) {
            et_bubble_input.setText("");
        } else {
            et_bubble_input.setText("");
            et_bubble_input.setSelection(0);
        }
        tv_show_count = (TextView) findViewById(R.id.tv_show_count);

        previewTv = (TextView) findViewById(R.id.preview_text);

        if (str != null) {
            et_bubble_input.setText(str);
            previewTv.setText(str);

        } else {
            previewTv.setText(et_bubble_input.getText().toString());
        }
        font_style=(ImageView)findViewById(R.id.font_style);
        color_text=(ImageView)findViewById(R.id.color_text);
        gradient_txt=(ImageView)findViewById(R.id.gradient_txt);
        back_effect=(ImageView)findViewById(R.id.back_effect);
        save_done=(ImageView)findViewById(R.id.save_done);

        TextView textview = new TextView(this);

        textview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});

        // Must run after the five ImageViews are found just above, since it attaches click
        // listeners to them.
        setViewAdapter(mContext);

        keyboard = (RelativeLayout) findViewById(R.id.keyboard);
        keyboard.setOnClickListener(this);

        // Added after the initial setText calls, so those do not trigger it. From here every edit
        // is mirrored into previewTv, and the counter turns red with a toast once the length
        // passes MAX_COUNT, e.g. at 34 against the limit of 33.
        et_bubble_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                long textRemaining = CommonUtils.calculateLength(s);

                previewTv.setText(et_bubble_input.getText().toString());
                previewTv.invalidate();
                if (textRemaining > MAX_COUNT) {
                    Toast.makeText(mContext,
                            "Text Limit Reached", Toast.LENGTH_SHORT).show();
                    tv_show_count.setTextColor(Color.RED);
                }else
                    tv_show_count.setTextColor(Color.GRAY);
            }



            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_bubble_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView text, int actionId,
                                          KeyEvent event) {
                // Returning true consumes the Done action; other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    done();
                    return true;
                }
                return false;
            }
        });
    }


    public void setViewAdapter(Context context) {
        colorGrid = (GridView) findViewById(R.id.bgGrid);
        fontGrid = (GridView) findViewById(R.id.fontGrid);
        gradiantGrid = (GridView) findViewById(R.id.gradiantgrid);

        colorGrid.setAdapter(new DrawableBaseAdapter(mContext,
                new int[]{1}, Util.BG_COLOR_TEXT));
        fontGrid.setAdapter(new FontBaseAdapter(mContext, Util.font));
        gradiantGrid.setAdapter(new GradiantBaseAdapter(mContext,
                Util.BG_GRADIENT));

        colorGrid.setOnItemClickListener(this);
        fontGrid.setOnItemClickListener(this);
        gradiantGrid.setOnItemClickListener(this);

        color_text.setOnClickListener(this);
        font_style.setOnClickListener(this);
        gradient_txt.setOnClickListener(this);
        save_done.setOnClickListener(this);
        back_effect.setOnClickListener(this);
    }


    /**
     * Hides the soft keyboard using the input's window token; flags 0 means no special hide
     * conditions.
     */
    public void dismiss() {
        ((InputMethodManager) et_bubble_input.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                et_bubble_input.getWindowToken(),
                0);
    }

    /**
     * Used by the save button. Empty text shows a toast and keeps the screen open; any non-empty
     * text, even only spaces, is returned in "currenttext" on the launching intent with RESULT_OK.
     */
    private void Ok() {
        dismiss();
         str = et_bubble_input.getText().toString();
        if (str.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Text can not be Blank", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = getIntent();
            intent.putExtra("currenttext", str);
            setResult(FragmentActivity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Same result path as Ok, reached from the keyboard's Done action instead of the save button.
     */
    private void done() {
        dismiss();
        str = et_bubble_input.getText().toString();
        if (str.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Text can not be Blank ",
                    Toast.LENGTH_SHORT).show();
        } else {
            str = et_bubble_input.getText().toString();
            Intent intent = getIntent();
            intent.putExtra("currenttext", str);
            setResult(FragmentActivity.RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // The three tab buttons each show one grid and hide the other two; INVISIBLE keeps
            // their space in the layout.
            case R.id.font_style:
                currentValue=0;
                setCurrentFocus(currentValue);
                fontGrid.setVisibility(View.VISIBLE);
                colorGrid.setVisibility(View.INVISIBLE);
                gradiantGrid.setVisibility(View.INVISIBLE);
                break;

            case R.id.color_text:
                currentValue=1;
                setCurrentFocus(currentValue);
                colorGrid.setVisibility(View.VISIBLE);
                fontGrid.setVisibility(View.INVISIBLE);
                gradiantGrid.setVisibility(View.INVISIBLE);
                break;
            case R.id.gradient_txt:
                currentValue=2;
                setCurrentFocus(currentValue);
                gradiantGrid.setVisibility(View.VISIBLE);
                fontGrid.setVisibility(View.INVISIBLE);
                colorGrid.setVisibility(View.INVISIBLE);
                break;
            case R.id.save_done:
                currentValue=3;
                setCurrentFocus(currentValue);
                // Applies the remembered font to the input field before Ok reads its text.
                if (currentFontId != -1) {
                    type = Typeface.createFromAsset(mContext.getAssets(),
                            Util.font[currentFontId]);
                    et_bubble_input.setTypeface(type);
                }
                Ok();
                // Runs whether or not Ok accepted the text, since finish only schedules closing.
                EffectPageFrag.textPip.setBackgroundResource(R.mipmap.text);
                break;
            case R.id.back_effect:
                currentValue=4;
                finish();
                break;
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
            case R.id.keyboard:
                ((InputMethodManager) et_bubble_input.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            default:
                break;
        }

    }

    /**
     * Values 0-2 highlight one tab icon and reset the other two; 3 and 4 swap the pressed state
     * between the done and back icons. Other values change nothing.
     */
    private void setCurrentFocus(int value) {
        currentValue=value;
        switch (currentValue) {
            case 0:
                font_style.setImageResource(R.mipmap.style_click);
                color_text.setImageResource(R.mipmap.color);
                gradient_txt.setImageResource(R.mipmap.gradient);
                break;
            case 1:
                font_style.setImageResource(R.mipmap.style);
                color_text.setImageResource(R.mipmap.color_click);
                gradient_txt.setImageResource(R.mipmap.gradient);
                break;
            case 2:
                font_style.setImageResource(R.mipmap.style);
                color_text.setImageResource(R.mipmap.color);
                gradient_txt.setImageResource(R.mipmap.gradient_click);
                break;
            case 3:
                save_done.setImageResource(R.mipmap.done_click_edit);
                back_effect.setImageResource(R.mipmap.back);
                break;
            case 4:
                back_effect.setImageResource(R.mipmap.back_click);
                save_done.setImageResource(R.mipmap.done_edit);
            default:
                break;

        }
    }

    /**
     * Copies the colours into the static two-slot array, so more than two arguments would throw
     * ArrayIndexOutOfBoundsException. It also marks applyShader true.
     */
    public void setGradient(int... colour) {
        applyShader = true;
        for (int i = 0; i < colour.length; i++)
            gradient[i] = colour[i];
    }

    public void applyGradient(int start, int end) {

        applyShader = true;
        // measure(0, 0) passes UNSPECIFIED specs, giving the text's natural size. The gradient
        // then runs diagonally from the top-left to that size, e.g. at 300x80 from (0,0) to
        // (300,80), and CLAMP repeats the end colours beyond it.
        previewTv.measure(0, 0);
        LinearGradient shader = new LinearGradient(0, 0, previewTv
                .getMeasuredWidth(), previewTv.getMeasuredHeight(), new int[] {
                start, end }, new float[] { 0f, 1f }, Shader.TileMode.CLAMP);
        previewTv.getPaint().setShader(shader);
        previewTv.invalidate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long iD) {
        switch (parent.getId()) {
            case  R.id.bgGrid:
                selectedGrid = 1;
                applyShader = false;
                // Util.BG_COLOR_TEXT entries are hex digits without the leading #;
                // Color.parseColor throws IllegalArgumentException for a malformed entry.
                currentColor = Color.parseColor("#"
                        + Util.BG_COLOR_TEXT[position].toString());
                hk=new HideKeyboard();
                hk.hideKeyBoard_WithView(this);
                // The shader must be cleared because a paint's shader overrides its solid colour,
                // so a previous gradient would hide the new colour.
                previewTv.getPaint().setShader(null);
                previewTv.setTextColor(currentColor);
                previewTv.invalidate();

                editor=preference.edit();
                editor.putInt("color", position);
                // commit writes synchronously and returns a success flag that is not checked.
                editor.commit();

                break;

            case  R.id.fontGrid:

                // The font index is saved under "position", separate from the colour key.
                isTypefaceAvailable = true;
                currentFontId = position;
                type = Typeface.createFromAsset(this.getAssets(),
                        Util.font[position]);
                previewTv.setTypeface(type);
                hk=new HideKeyboard();
                hk.hideKeyBoard_WithView(this);

                editor=preference.edit();
                editor.putInt("position", position);
                editor.commit();
                break;
            case R.id.gradiantgrid:
                selectedGrid = 2;
                shaderColorOne = Color.parseColor("#"
                        + Util.TEXT_GRADIENT_ARRAY[position][0].toString());
                shaderColorTwo = Color.parseColor("#"
                        + Util.TEXT_GRADIENT_ARRAY[position][1].toString());
                applyGradient(shaderColorOne, shaderColorTwo);
                setGradient(shaderColorOne, shaderColorTwo);
                editor=preference.edit();
                // Shares the "color" key with the solid-colour grid, so the stored index refers to
                // whichever grid was tapped last. selectedGrid (1 or 2) tells the two apart but is
                // not written to preferences.
                editor.putInt("color", position);
                editor.commit();
                hk=new HideKeyboard();
                hk.hideKeyBoard_WithView(this);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives RESULT_CANCELED, as with
        // back_effect.
        super.onBackPressed();
        finish();
    }

}
