/*
 * Builds a collage page whose image slots each get a touch listener and, for some layouts, lets
 * the user edit a caption through a dialog. onCreateView inflates the layout named in the
 * arguments, wires as many slots as the "tab" argument asks for, paints the overlay background
 * from CollageResources, and for gridpos 17 to 20 makes titleView clickable. A click fills
 * sampleTexts and calls showTextDialog, which copies titleView's text into an EditText and a live
 * preview. Typing, the ColorSeekBar and the font grid update the preview through the shared fields
 * fontIndex, fontTypeface and static textColor. The ok card copies text, font and colour back to
 * titleView.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.Normal_Collage.classic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ColorSeekBar;

import collage.editor.CollageFragment;
import collage.editor.CollageResources;
import app.zoom.FrameTouchListener;

/**
 * Fields such as slot1View, slot1Params, titleView, overlayLayout and lastPosition are read and
 * set here but not declared in this class, so they come through CollageFragment's hierarchy.
 */
public class CustomTextFragment extends CollageFragment {

    /**
     * Listener n belongs to slotnView. onCreateView creates only the first tab of them (always
     * frameTouch1), so for tab 3 it creates frameTouch1 to frameTouch3 and the others stay null.
     */
    public FrameTouchListener frameTouch1, frameTouch2, frameTouch4, frameTouch3, frameTouch6, frameTouch5, frameTouch8, frameTouch7, frameTouch9;

    public CustomTextFragment() {
    }

    /**
     * Needs the fragment attached, since getActivity() is dereferenced. The window token ties the
     * request to the window that holds the field, which for the dialog's EditText is the dialog
     * window.
     */
    public void hideKeyboard(EditText editText)
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Reloaded on each showTextDialog call (doneLayoutUpAnim on each caption click), so each
     * dialog gets fresh Animation objects.
     */
    Animation layoutUpAnim,doneLayoutUpAnim,layoutDownAnim,stickersLayoutUpAnim;

    /**
     * Static, so the last colour picked on any instance carries over to later dialogs and to the
     * next ok press, even when the seek bar is not touched.
     */
    static int textColor = Color.WHITE;
    private TextView previewText;
    private CardView colorPickerCard;
    private CardView okCard;
    private ColorSeekBar colorSeekBar;
    private Dialog textDialog;
    /**
     * Stays true until the first layout pass of the font grid highlights cell 0. showTextDialog
     * sets it back to true, so each new dialog gets that highlight once.
     */
    private boolean selectionPending = true;
    Typeface fontTypeface;
    /**
     * 1-based font number: values 1 to 8 map to fonts/fn1.ttf to fonts/fn8.ttf, and grid position
     * p sets it to p + 1.
     */
    private int fontIndex = 1;
    /**
     * Filled by the caption click handler before showTextDialog builds the grid adapter. Its
     * length sets how many font cells appear, and the adapter indexes it by position.
     */
    String[] sampleTexts;

    /**
     * Uses toggleSoftInput rather than a show call, so the outcome depends on whether the keyboard
     * is already visible when this runs.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Each call builds a new Dialog with new listeners. Only fields link it to earlier dialogs:
     * selectionPending and fontIndex are reset here, while textColor is kept.
     */
    void showTextDialog() {

        layoutUpAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.layout_up);
        layoutDownAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.layout_down);
        stickersLayoutUpAnim =AnimationUtils.loadAnimation(getActivity(),R.anim.stickers_layout_up);

        // Every dialog starts on font 1 with the grid highlight pending, whatever font titleView
        // currently shows.
        selectionPending = true;
        fontIndex = 1;
        textDialog = null;
        textDialog = new Dialog(getActivity());
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custext_dialog_text, null);

        textDialog.setContentView(view);
        textDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        textDialog.getWindow().setGravity(Gravity.CENTER);
        // A transparent window background lets the inflated layout draw its own edges instead of
        // the default dialog frame.
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setCancelable(true);


        final EditText enterText = (EditText) textDialog.findViewById(R.id.text_enter);
        // Focus is requested first because showSoftInput acts on the view that has focus.
        enterText.requestFocus();
        final InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(enterText, InputMethodManager.SHOW_IMPLICIT);

        previewText = (TextView) textDialog.findViewById(R.id.preview);
        // The preview starts as a copy of titleView's current text, colours and typeface.
        previewText.setText(titleView.getText().toString());
        previewText.setTextColor(titleView.getTextColors());
        previewText.setTypeface(titleView.getTypeface());
        // Runs before the TextWatcher below is attached, so filling the field here does not
        // trigger the per-keystroke font and colour refresh. The cursor then goes to the end, e.g.
        // index 5 for "Hello".
        enterText.setText(titleView.getText().toString());
        enterText.setSelection(enterText.getText().length());

        // fontIndex was just set to 1, so this branch always runs and replaces the typeface copied
        // from titleView with fn1.
        if (fontIndex == 1) {
            fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn1.ttf");
            previewText.setTypeface(fontTypeface);
        }
        colorSeekBar = (ColorSeekBar) textDialog.findViewById(R.id.picker123);
        // Updates the static textColor and the preview live. titleView only gets the colour when
        // ok is pressed.
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                textColor= color;
                previewText.setTextColor(textColor);
            }
        });


        enterText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview always mirrors the whole EditText content rather than the changed
                // range passed in.
                previewText.setText("");
                previewText.setText(enterText.getText().toString());

                // On every keystroke the current font is reloaded from assets and textColor is
                // reapplied. For example, fontIndex 3 loads fonts/fn3.ttf.
                if (fontIndex == 1) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn1.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else if (fontIndex == 2) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn2.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else if (fontIndex == 3) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn3.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else if (fontIndex == 4) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn4.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else if (fontIndex == 5) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn5.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else if (fontIndex == 6) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn6.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else if (fontIndex == 7) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn7.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else if (fontIndex == 8) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn8.ttf");
                    previewText.setTypeface(fontTypeface);
                    previewText.setTextColor(textColor);
                } else {
                    previewText.setTextColor(textColor);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This card hides the keyboard and dismisses without copying anything back, so titleView
        // keeps its previous text, font and colour.
        colorPickerCard = (CardView) textDialog.findViewById(R.id.colorPickerForText);
        colorPickerCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(enterText);
                textDialog.dismiss();
            }
        });
        // Grid cells are addressed with getChildAt, using the same index as the adapter position.
        final GridView list=(GridView)textDialog.findViewById(R.id.gridView);

        // The adapter gets the sampleTexts array that the caption click just assigned. The layout
        // id passed here is not used for cells, because buildItemView inflates its own.
        list.setAdapter(new FontSpinnerAdapter(getActivity(),R.layout.custom_spinner,sampleTexts));
        list.setSelected(true);
        // highlight the first font once the grid has been laid out
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if(selectionPending) {
                    // Resetting lastPosition to 0 lets the first tap clear cell 0's highlight.
                    lastPosition = 0;
                    list.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.selctd1));
                    selectionPending = false;
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old cell is cleared before lastPosition is overwritten. Example: cell 0 is
                // lit and position 3 is tapped, so cell 0 resets, lastPosition becomes 3, cell 3
                // is lit, and fontIndex becomes 4 with fonts/fn4.ttf.
                list.getChildAt(lastPosition).setBackgroundColor(getResources().getColor(R.color.common_google_signin_btn_text_light_default));
                lastPosition = position;
                list.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.selctd1));

                if (position == 0) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn1.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 1;
                } else if (position == 1) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn2.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 2;
                } else if (position == 2) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn3.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 3;
                } else if (position == 3) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn4.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 4;
                } else if (position == 4) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn5.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 5;
                } else if (position == 5) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn6.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 6;
                } else if (position == 6) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn7.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 7;
                } else if (position == 7) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn8.ttf");
                    previewText.setTypeface(fontTypeface);
                    fontIndex = 8;
                }
                // textColor is reapplied after the typeface change, and invalidate forces the
                // preview to redraw.
                previewText.setTextColor(textColor);
                previewText.invalidate();
            }
        });

        okCard = (CardView) textDialog.findViewById(R.id.ok);

        okCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The typeface is reloaded from fontIndex instead of using fontTypeface as it
                // stands, because rendering grid cells also writes fontTypeface. This keeps the
                // committed font equal to the one chosen in the grid.
                if (fontIndex == 1) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn1.ttf");
                } else if (fontIndex == 2) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn2.ttf");
                } else if (fontIndex == 3) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn3.ttf");
                } else if (fontIndex == 4) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn4.ttf");
                } else if (fontIndex == 5) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn5.ttf");
                } else if (fontIndex == 6) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn6.ttf");
                } else if (fontIndex == 7) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn7.ttf");
                } else if (fontIndex == 8) {
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn8.ttf");
                }

                // Commits text, font and static colour to titleView. The keyboard is hidden before
                // dismiss, while enterText is still in a shown window.
                titleView.setText(enterText.getText());
                titleView.setTypeface(fontTypeface);
                titleView.setTextColor(textColor);
                hideKeyboard(enterText);
                textDialog.dismiss();
            }
        });

        // The dialog becomes visible only after all listeners are attached.
        textDialog.show();
    }

    /**
     * Long presses on this fragment do nothing.
     */
    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Raw ArrayAdapter whose cells each show their sample text in the font they stand for.
     */
    public class FontSpinnerAdapter extends ArrayAdapter {
        public FontSpinnerAdapter(Context context, int simple_list_item, String[] sampleTexts) {
            super(context,simple_list_item,sampleTexts);
        }

        /**
         * Shared by getView and getDropDownView, so grid cells and any drop-down look the same.
         */
        public View buildItemView(int position, View convertView, ViewGroup parent){
            // convertView is never reused; each call inflates a new cell.
            convertView=getActivity().getLayoutInflater().inflate(R.layout.custom_spinner,parent,false);
            TextView textView=(TextView)convertView.findViewById(R.id.gridbutton);
            // Reads the fragment's sampleTexts field by position, which is the same array the
            // adapter was built with when the caption click created it.
            textView.setText(sampleTexts[position]);
            textView.setTextSize(14);

            // Positions 0 to 7 load fn1 to fn8, and any other position keeps the layout's default
            // typeface. Each case also overwrites the shared fontTypeface field.
            switch (position) {
                case 0:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn1.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
                case 1:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn2.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
                case 2:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn3.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
                case 3:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn4.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
                case 4:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn5.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
                case 5:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn6.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
                case 6:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn7.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
                case 7:
                    fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn8.ttf");
                    textView.setTypeface(fontTypeface);
                    break;
            }
            return convertView;
        }

        /**
         * Both view methods delegate to buildItemView.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return buildItemView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return buildItemView(position, convertView, parent);
        }
    }

    /**
     * getArguments() is dereferenced, so arguments must be set. Missing keys fall back to
     * single_frst_frag, 1 slot and gridpos 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = (getArguments()).getInt("layout", R.layout.single_frst_frag);
        int tab = (getArguments()).getInt("tab", 1);
        int gridpos = getArguments().getInt("gridpos", 1);
        View rootView = inflater.inflate(layout, container, false);
        slot1View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_1);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.zoming);
        slotView10 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner);
        // Stored params replace the XML layout only when present. Slots 2 to 9 below set theirs
        // unconditionally.
        if (slot1Params != null) {
            slot1View.setLayoutParams(slot1Params);
        }
        if (bottomParams != null) {
            bottomLayout.setLayoutParams(bottomParams);
        }
        // Slot 1 is always wired. The listener receives its slot number, this fragment twice, a
        // new TransformGestureListener and the slot view.
        frameTouch1 = new FrameTouchListener(1, this,
                new TransformGestureListener(), slot1View, this);
        slot1View.setOnTouchListener(frameTouch1);

        // tab counts slots: tab 4 wires slots 1 to 4, and any tab above 9 wires the same nine
        // slots as 9.
        if (tab > 1) {
            slot2View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_2);
            slotView11 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner1);
            slot2View.setLayoutParams(slot2Params);
            frameTouch2 = new FrameTouchListener(2, CustomTextFragment.this,
                    new TransformGestureListener(), slot2View, this);
            slot2View.setOnTouchListener(frameTouch2);

        }
        if (tab > 2) {
            slot3View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_3);
            slotView12 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner2);
            slot3View.setLayoutParams(slot3Params);

            frameTouch3 = new FrameTouchListener(3, CustomTextFragment.this,
                    new TransformGestureListener(), slot3View, this);
            slot3View.setOnTouchListener(frameTouch3);

        }
        if (tab > 3) {
            slot4View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_4);
            slotView13 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner3);
            slot4View.setLayoutParams(slot4Params);
            frameTouch4 = new FrameTouchListener(4, CustomTextFragment.this,
                    new TransformGestureListener(), slot4View, this);
            slot4View.setOnTouchListener(frameTouch4);

        }
        if (tab > 4) {
            slot5View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_5);
            slotView14 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner4);
            slot5View.setLayoutParams(slot5Params);
            frameTouch5 = new FrameTouchListener(5, CustomTextFragment.this,
                    new TransformGestureListener(), slot5View, this);
            slot5View.setOnTouchListener(frameTouch5);

        }
        if (tab > 5) {
            slot6View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_6);
            slotView15 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner5);
            slot6View.setLayoutParams(slot6Params);

            frameTouch6 = new FrameTouchListener(6, CustomTextFragment.this,
                    new TransformGestureListener(), slot6View, this);
            slot6View.setOnTouchListener(frameTouch6);

        }
        if (tab > 6) {
            slot7View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_7);
            slotView16 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner6);
            slot7View.setLayoutParams(slot7Params);
            frameTouch7 = new FrameTouchListener(7, CustomTextFragment.this,
                    new TransformGestureListener(), slot7View, this);
            slot7View.setOnTouchListener(frameTouch7);

        }
        if (tab > 7) {
            slot8View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_8);
            slotView17 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner7);
            slot8View.setLayoutParams(slot8Params);
            frameTouch8 = new FrameTouchListener(8, CustomTextFragment.this,
                    new TransformGestureListener(), slot8View, this);
            slot8View.setOnTouchListener(frameTouch8);

        }
        if (tab > 8) {
            slot9View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_9);
            slotView18 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner8);
            slot9View.setLayoutParams(slot9Params);
            frameTouch9 = new FrameTouchListener(9, CustomTextFragment.this,
                    new TransformGestureListener(), slot9View, this);
            slot9View.setOnTouchListener(frameTouch9);

        }

        overlayLayout = (LinearLayout) rootView.findViewById(R.id.linny);
        // With no overlay bitmap, selectedFrame is used as a plain colour. Otherwise
        // CollageResources.screenWidth picks how the background is set.
        if (CollageResources.overlayBitmap == null) {
            overlayLayout.setBackgroundColor(CollageResources.selectedFrame);
        } else {
            // background mode: 2 = resource, 3 = plain colour, anything else = drawable
            switch (CollageResources.screenWidth) {
                // Case 1 and the default both apply backgroundDrawable.
                case 1:
                    overlayLayout.setBackground(CollageResources.backgroundDrawable);
                    break;
                case 2:
                    overlayLayout.setBackgroundResource(CollageResources.frameHeight);
                    break;
                case 3:
                    overlayLayout.setBackgroundColor(CollageResources.itemCount);
                    break;
                default:
                    overlayLayout.setBackground(CollageResources.backgroundDrawable);
                    break;
            }
        }
        // Forces a redraw with whichever background was just set.
        overlayLayout.invalidate();

        // Only these four gridpos values get an editable caption. For other layouts titleView is
        // not assigned here.
        if(gridpos == 17 || gridpos == 18 || gridpos == 19 || gridpos == 20) {
            titleView = (TextView) rootView.findViewById(R.id.textview3_1);
            // The starting font is fn1, matching the fontIndex of 1 that each dialog starts with.
            Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fn1.ttf");
            titleView.setTypeface(font2);
            InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(titleView, InputMethodManager.SHOW_IMPLICIT);
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Eight entries give eight grid cells, matching the eight fonts in
                    // buildItemView's switch.
                    sampleTexts = new String[]{"ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC"};
                    doneLayoutUpAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.done_layout_up);
                    // The dialog is built and shown before the keyboard toggle runs.
                    showTextDialog();
                    showKeyboard();
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // System.gc only asks the VM to collect; it runs after the superclass teardown.
        super.onDestroy();
        System.gc();
    }


    @Override
    public void onStop() {
        // Same collection request as onDestroy, made each time the fragment stops.
        super.onStop();
        System.gc();
    }
}
