/*
 * A view draws a bitmap centred near its top with a text label below it, switching both the image
 * and the text colour between a default and a selected resource. Attributes come from XML in the
 * two-argument constructor. Two flags decide the look: IsSelected marks a press in progress and
 * ItemSelected is the lasting selection, and UpdateUI combines them. On a tap the view toggles its
 * selection, or, when a toolbar container is set, hands the tap to it so it can reselect all its
 * buttons.
 */
package x.Studio.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import x.Studio.Ali.R;

public class xButton extends View {
    private static final String tag = "xButton";
    /**
     * The preferred height adds twice this as vertical space.
     */
    private static final int SPACE = 10;
    private static final int WIDTH_PADDING = 8;
    private static final int HEIGHT_PADDING = 10;
    /**
     * Drawable IDs read from XML; each is -1 when the attribute is absent.
     */
    private int ImageDefaultBackgroundResource;
    private int ImageSelectedBackgroundResource;
    private int TextDefaultColor;
    private int TextSelectedColor;
    private String Text;
    private float TextSize;
    private int fontHeight;
    private int fontWidth;
    /**
     * True while a finger is down or moving on the view; it drives the pressed look.
     */
    private boolean IsSelected = false;
    /**
     * Lasting selection, flipped on each ACTION_UP and set by the toolbar through Selected.
     */
    private boolean ItemSelected = false;
    private int TextColor;
    private Paint TextPaint = new Paint();
    private Bitmap ImageBitmap;
    private xButtonBottomToolbar Container;

    public xButton(Context context) {
        super(context);
    }

    public xButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.xButton);
        ImageDefaultBackgroundResource = ta.getResourceId(R.styleable.xButton_ImageDefault, -1);
        ImageSelectedBackgroundResource = ta.getResourceId(R.styleable.xButton_ImageSelected, -1);
        // A default of -1 is 0xFFFFFFFF, so a missing colour attribute gives opaque white.
        TextDefaultColor = ta.getColor(R.styleable.xButton_TextColorDefault, -1);
        TextSelectedColor = ta.getColor(R.styleable.xButton_TextColorSelected, -1);
        // getDimension returns pixels, and the fallback 12 is used as-is, so it is 12 px.
        TextSize = ta.getDimension(R.styleable.xButton_TextSize, 12);
        Text = ta.getString(R.styleable.xButton_TextValue);
        ta.recycle();
        // The view starts with the default image; measuring and drawing both read this bitmap's
        // size.
        ImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), ImageDefaultBackgroundResource);
        TextColor = TextDefaultColor;
        TextPaint.setColor(TextColor);
        TextPaint.setTextSize(TextSize);
        getFontWidthAndHeight();
    }

    private void getFontWidthAndHeight() {
        Paint pFont = new Paint();
        pFont.setTextSize(TextSize);
        Rect _bounds = new Rect();
        // Only the first character of Text is measured, so Text needs at least one character, and
        // that glyph's width serves as the width of every character.
        pFont.getTextBounds(Text, 0, 1, _bounds);
        fontHeight = _bounds.height();
        fontWidth = _bounds.width();
    }

    private int getTextWidth(String text) {
        // Estimated label width, for example 4 characters with a 9 px first glyph gives 36 px. It
        // is exact only when all glyphs have the same width.
        return text.length() * fontWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ImageBitmap != null) {
            // Centres the image horizontally, 5 px from the top; integer division rounds the
            // offset down.
            canvas.drawBitmap(ImageBitmap, (getWidth() - ImageBitmap.getWidth()) / 2, 5, null);
            // The baseline sits at image height + 5 + 8 + 10, which is 18 px below the image's
            // bottom edge. Text is drawn only when a bitmap exists.
            canvas.drawText(Text, (getWidth() - getTextWidth(Text)) / 2, ImageBitmap.getHeight() + 5 + WIDTH_PADDING + HEIGHT_PADDING, TextPaint);
        }
    }

    private void UpdateUI(Boolean SelectedNow) {
        IsSelected = SelectedNow;
        // ItemSelected reverses the press feedback. A selected button shows the selected look at
        // rest and the default look while pressed; an unselected one does the opposite.
        if (ItemSelected) {
            if (!IsSelected) {
                TextColor = TextSelectedColor;
                ImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), ImageSelectedBackgroundResource);
            } else {
                TextColor = TextDefaultColor;
                ImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), ImageDefaultBackgroundResource);
            }
        } else {
            if (IsSelected) {
                TextColor = TextSelectedColor;
                ImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), ImageSelectedBackgroundResource);
            } else {
                TextColor = TextDefaultColor;
                ImageBitmap = BitmapFactory.decodeResource(getContext().getResources(), ImageDefaultBackgroundResource);
            }
        }
        TextPaint.setColor(TextColor);
        TextPaint.setTextSize(TextSize);
        // Color.alpha(0) is 0, so this sets a fully transparent background.
        this.setBackgroundColor(Color.alpha(0));
        // The background is already transparent after the first call, so redraw for the new look.
        invalidate();
    }

    /**
     * Stores the lasting state and shows it in its resting, unpressed form; the toolbar calls this
     * on each of its buttons.
     */
    public void Selected(boolean Selected) {
        ItemSelected = Selected;
        UpdateUI(false);
    }

    public void SetContainer(xButtonBottomToolbar container) {
        this.Container = container;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int TouchAction = event.getAction();
        switch (TouchAction) {
            case MotionEvent.ACTION_DOWN:
                // A press shows the opposite of the resting look until release or cancel.
                UpdateUI(true);
                break;
            case MotionEvent.ACTION_UP:
                // The flag is toggled before the container runs. SetClear then calls Selected with
                // true for this button's ID, so inside a toolbar the tapped button always ends up
                // selected; without a container the toggle stands.
                ItemSelected = !ItemSelected;
                if (Container != null)
                    Container.SetClear(this.getId());
                else
                    UpdateUI(false);
                break;
            // A cancelled gesture goes back to the resting look.
            case MotionEvent.ACTION_CANCEL:
                UpdateUI(false);
                break;
            case MotionEvent.ACTION_MOVE:
                UpdateUI(true);
                break;
        }
        // Passing the event on keeps View's own click handling, so click listeners still fire on
        // release.
        return super.onTouchEvent(event);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize, heightSize;
        widthSize = measureWidth(widthMeasureSpec);
        heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    private int measureWidth(int measureSpec) {
        // Preferred width is twice the current image width, for example a 48 px image gives 96 px.
        int preferred = ImageBitmap.getWidth() * 2;
        return getMeasurement(measureSpec, preferred);
    }

    private int measureHeight(int measureSpec) {
        // For example, a 48 px image and a 14 px font height give 48 + 14 + 20 = 82 px.
        int preferred = ImageBitmap.getHeight() + fontHeight + (SPACE * 2);
        return getMeasurement(measureSpec, preferred);
    }

    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;
        // EXACTLY takes the parent's size, AT_MOST caps the preferred size at it, and UNSPECIFIED
        // takes the preferred size.
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }
        return measurement;
    }
}
