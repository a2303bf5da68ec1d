/*
 * Renders a map of countries from polygon rows in the database, lets the user pan and zoom it, and
 * lets a tap pick a country. The whole map is drawn once into an off-screen bitmap, with the
 * selected country and the countries in list_country_id given their own fills. Each onDraw then
 * calls UpdateCoords, which uses bmp_center, scale and the view size to choose which rectangle of
 * that bitmap to copy and where on the view to place it. A one-finger drag moves bmp_center and a
 * two-finger pinch multiplies scale. A tap is turned into bitmap coordinates and hit-tested
 * against the polygons there; a new country re-renders the bitmap and is reported to the host
 * activity. SaveInstance and RestoreInstance carry scale, centre and selection across recreation.
 */
package me.sory.countriesinfo.fr.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

import me.sory.countriesinfo.fr.CountriesInfo_Activity_map;
import me.sory.countriesinfo.fr.cell.CountriesInfo_cell_map;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.fr.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.fr.other.CountriesInfo_Log;
import me.sory.countriesinfo.fr.other.CountriesInfo_StandartToast;

public class ViewDraw extends View {

    //INPUT DATA
    private Bitmap original_bmp;

    /**
     * Host activity. It supplies the application context, is finished when no bitmap can be made,
     * and is cast to the map activity when a selection is reported.
     */
    Activity m_activity;

    AssetManager am;
    InputStream ims;

    //Доп данные
    int init_country;
    /**
     * Ids whose cells get the list fills instead of the plain country fill. This array is searched
     * linearly for every cell on each render.
     */
    int[] list_country_id;

    //Переменные
    //Touches
    public static int ID_TOUCH_NONE=-1,
            ID_TOUCH_CLICK=0,
            ID_TOUCH_MOVE=1,
            ID_TOUCH_MULTI=2;

    /**
     * Gesture state of the current touch. Every handled finger-down sets it to CLICK, a one-finger
     * drag past 5 pixels sets it to MOVE, and the handled finger-up actions reset it to NONE.
     * TouchUp hit-tests only when it sees one pointer and CLICK.
     */
    public int click_or_move=ID_TOUCH_NONE;
    /**
     * Country id drawn with the selected fills. Because it is baked into the bitmap, changing it
     * needs UpdateOriginal.
     */
    public int selected=-1;

    //Масштабируемость
    float scale_min=(float) 0.051,
            scale=(float) 0.5,
            scale_max=8,
            scale_pas=(float) 0.2;

    //Позиция
    int x=0, y=0;

    //Обрезка
    double cut_width=0;
    /**
     * Size of the source rectangle in bitmap pixels: the view size divided by scale, capped at the
     * bitmap size.
     */
    double cut_height=0;

    //Перемещение
    Point bmp_center;
    /**
     * downEvent is the drag origin. During a pinch, moveEvent and moveEvent_2 hold the pointer
     * positions from the previous move.
     */
    TouchEvent downEvent;
    TouchEvent moveEvent;
    TouchEvent upEvent;
    TouchEvent downEvent_2;
    TouchEvent moveEvent_2;
    TouchEvent upEvent_2;

    /**
     * bmp_center as it was at the drag origin. A drag adds the finger's total offset to this
     * rather than accumulating per move event.
     */
    Point old_bmp_center;
    Point bmp_size;
    /**
     * Refreshed from getWidth and getHeight on every onDraw.
     */
    Point view_size;
    /**
     * Top-left corner of the source rectangle, in bitmap pixels.
     */
    Point cut;

    /**
     * Destination rectangle on the view. It fills the view unless the scaled source is smaller, in
     * which case it is centred.
     */
    int real_l, real_t, real_r, real_b;

    /**
     * Query layer over the map table: cells of one country, all cells, cells at a point, and the
     * largest x_f and y_f.
     */
    CountriesInfo_DBTA_map dbta_map;

    /**
     * Uses the map activity's own database helper.
     */
    public ViewDraw(Context context, CountriesInfo_Activity_map activity, int country_id, int[] arr_id)
    {
        this(context, activity, activity.dbOpenHelper, country_id, arr_id);
    }

    // For a map hosted by another activity (the quiz's ViewDraw_quiz)
    ViewDraw(Context context, Activity activity, CountriesInfo_DBOpenHelper dbOpenHelper, int country_id, int[] arr_id)
    {
        super(context);

        m_activity=activity;
        selected=country_id;
        init_country=country_id;
        list_country_id=arr_id;

        dbta_map=new CountriesInfo_DBTA_map(m_activity.getApplicationContext(), dbOpenHelper.getWritableDatabase());

        // Every touch goes to touchHandler below, which dispatches to TouchDown, TouchMove and
        // TouchUp.
        this.setOnTouchListener(touchHandler);

        //Перемещение
        downEvent=new TouchEvent();
        moveEvent=new TouchEvent();
        upEvent=new TouchEvent();

        downEvent_2=new TouchEvent();
        moveEvent_2=new TouchEvent();
        upEvent_2=new TouchEvent();

        old_bmp_center=new Point();
        bmp_size=new Point();
        view_size=new Point();
        cut=new Point();

        // Init runs last because UpdateOriginal, which it calls, writes into bmp_size, created
        // just above.
        Init();
    }

    /**
     * Centres the view on the initial country and renders the bitmap. The centre is the midpoint
     * of the box around all that country's cells. For example, cells spanning x 100 to 300 and 250
     * to 400 give x_s 100, x_f 400 and centre x 250.
     */
    public void Init()
    {
        //Вычисление позиции
        CountriesInfo_cell_map[] cell_map = dbta_map.selectFromCountry(init_country);

        // Minima start high and maxima at 0, so the first cell's bounds replace them.
        int x_s=99999, x_f=0, y_s=99999, y_f=0;

        for(int i=0;i<cell_map.length;i++)
        {
            if(cell_map[i].get_x_s()<x_s) x_s=cell_map[i].get_x_s();
            if(cell_map[i].get_y_s()<y_s) y_s=cell_map[i].get_y_s();

            if(cell_map[i].get_x_f()>x_f) x_f=cell_map[i].get_x_f();
            if(cell_map[i].get_y_f()>y_f) y_f=cell_map[i].get_y_f();
        }


        bmp_center=new Point((x_f-x_s)/2+x_s, (y_f-y_s)/2+y_s);
        UpdateOriginal();
    }

    /**
     * Renders every cell of the map into a new bitmap. It must run again whenever selected
     * changes, because the fill colours are baked in.
     */
    public void UpdateOriginal()
    {
        // The old bitmap is released first, so the two are never held at once.
        if(original_bmp!=null)
            original_bmp.recycle();
        original_bmp=null;

        System.gc();

        int count_load_bitmap=10;
        // The bitmap size is the largest x_f and y_f of any cell, so map coordinates are bitmap
        // pixels. RGB_565 uses 2 bytes per pixel, so a 4000 by 2000 map takes 16,000,000 bytes.
        int max_xf=dbta_map.selectMaxXF();
        int max_yf=dbta_map.selectMaxYF();

        // Up to 10 allocation attempts. On failure the activity finishes, but this method still
        // returns normally without drawing, and onDraw draws nothing.
        while(original_bmp==null && count_load_bitmap>0)
        {
            count_load_bitmap--;
                try
                {
                    original_bmp= Bitmap.createBitmap(max_xf, max_yf, Bitmap.Config.RGB_565);
                }
                catch(OutOfMemoryError e){}
        }

        if(original_bmp==null)
        {
            CountriesInfo_StandartToast.ShowShort(m_activity.getApplicationContext(), "OutOfMemory error");
            m_activity.finish();
        }
        else
        {
            // The background first covers the whole bitmap. Cells are then drawn in the order the
            // query returns them, so later cells paint over earlier ones.
            Canvas canvas = new Canvas(original_bmp);

            Paint paint_background= new Paint();
            paint_background.setColor(Color.rgb(167, 216, 246));
            paint_background.setStyle(Paint.Style.FILL);

            Paint paint_country_fill= new Paint();
            paint_country_fill.setColor(Color.rgb(0, 153, 213));
            paint_country_fill.setStyle(Paint.Style.FILL);

            Paint paint_country_selected_fill= new Paint();
            paint_country_selected_fill.setColor(Color.rgb(0, 20, 150));
            paint_country_selected_fill.setStyle(Paint.Style.FILL);

            Paint paint_country_stroke= new Paint();
            paint_country_stroke.setColor(Color.rgb(0, 40, 100));
            paint_country_stroke.setStyle(Paint.Style.STROKE);

            Paint paint_list_country_fill= new Paint();
            paint_list_country_fill.setColor(Color.rgb(92, 190, 50));
            paint_list_country_fill.setStyle(Paint.Style.FILL);


            Paint paint_list_country_selected_fill= new Paint();
            paint_list_country_selected_fill.setColor(Color.rgb(75, 155, 0));
            paint_list_country_selected_fill.setStyle(Paint.Style.FILL);

            //Background
            canvas.drawRect(0, 0, max_xf, max_yf, paint_background);

            //Draw map
            CountriesInfo_cell_map[] cell_map=dbta_map.select();
            if(cell_map!=null)
                for(int i=0;i<cell_map.length;i++)
                {
                    Path path=new Path();
                    // Each map string is a comma-separated list of x,y pairs.
                    String[] arr_tok=cell_map[i].get_map().split(",");


                    //W drawing path need set start pos
                    path.setLastPoint(Integer.parseInt(arr_tok[arr_tok.length-2]), Integer.parseInt(arr_tok[arr_tok.length-1]));

                    // The path starts at the last pair and this loop then visits every pair, the
                    // last included, so the outline ends where it began. For example,
                    // "0,0,10,0,10,10" starts at (10,10) and goes to (0,0), (10,0) and back to
                    // (10,10).
                    for(int j=0;j<arr_tok.length-1;j=j+2)
                        path.lineTo(Integer.parseInt(arr_tok[j]), Integer.parseInt(arr_tok[j+1]));

                    // Checks whether this cell's country is one of list_country_id.
                    boolean list_contains=false;
                    for(int lc=0;lc<list_country_id.length;lc++)
                        if(list_country_id[lc]==cell_map[i].get_country_id())
                        {
                            list_contains=true;
                            break;
                        }

                    if(cell_map[i].get_country_id()==1000) //Country id 1000 is drawn as background
                    {
                        canvas.drawPath(path, paint_background);
                        canvas.drawPath(path, paint_country_stroke);
                    }
                    else if(cell_map[i].get_country_id()==selected && !list_contains)
                    {
                        // Every branch fills first and then strokes with the same outline paint,
                        // so borders stay visible over the fill.
                        canvas.drawPath(path, paint_country_selected_fill);
                        canvas.drawPath(path, paint_country_stroke);
                    }
                    else if(cell_map[i].get_country_id()==selected && list_contains)
                    {
                        canvas.drawPath(path, paint_list_country_selected_fill);
                        canvas.drawPath(path, paint_country_stroke);
                    }
                    else if(list_contains)
                    {
                        canvas.drawPath(path, paint_list_country_fill);
                        canvas.drawPath(path, paint_country_stroke);
                    }
                    else
                    {
                        canvas.drawPath(path, paint_country_fill);
                        canvas.drawPath(path, paint_country_stroke);
                    }

                    // Each cell is dropped once drawn, so the cells already drawn are not kept
                    // alive while drawing goes on.
                    cell_map[i].destroy();
                    cell_map[i]=null;
                    path.reset();
                }

            System.gc();

            // bmp_size is set only when a bitmap exists. UpdateCoords reads it to clamp the view.
            bmp_size.setX(original_bmp.getWidth());
            bmp_size.setY(original_bmp.getHeight());

        }
    }

    /**
     * Turns scale, bmp_center and view_size into the source rectangle (cut, cut_width, cut_height)
     * and the destination rectangle (real_*) that onDraw uses. It also clamps bmp_center.
     */
    public void UpdateCoords()
    {
        //Вычисление позиции
        if(init_country!=-1)
        {
            // On the first call only, scale is chosen so the initial country's width fills 40% of
            // the view, capped at 2. A 1000-pixel view and a country 400 wide give 1.0; a country
            // 100 wide gives 4, which is cut to 2.
            CountriesInfo_cell_map[] cell_map = dbta_map.selectFromCountry(init_country);

            int x_s=99999, x_f=0, y_s=99999, y_f=0;

            for(int i=0;i<cell_map.length;i++)
            {
                if(cell_map[i].get_x_s()<x_s) x_s=cell_map[i].get_x_s();
                if(cell_map[i].get_y_s()<y_s) y_s=cell_map[i].get_y_s();

                if(cell_map[i].get_x_f()>x_f) x_f=cell_map[i].get_x_f();
                if(cell_map[i].get_y_f()>y_f) y_f=cell_map[i].get_y_f();
            }

            //Scale
            scale=(float)(view_size.x*0.4/(x_f-x_s));
            if(scale>2) scale=2;

            // Clearing init_country makes later calls keep the user's scale.
            init_country=-1;
        }

        // For example, a 1000-pixel view at scale 0.5 needs 2000 bitmap pixels; on a 1500-wide
        // bitmap that is capped to 1500.
        cut_width=view_size.x/scale;
        if(cut_width>bmp_size.x) cut_width=bmp_size.x;
        cut_height=(int)(view_size.y/scale);
        if(cut_height>bmp_size.y) cut_height=bmp_size.y;

        // The source is centred on bmp_center and then pushed back inside the bitmap. For example,
        // centre 300 with cut_width 1000 gives -200, which is clamped to 0.
        cut.setX((int)bmp_center.x-cut_width/2);
        cut.setY((int)bmp_center.y-cut_height/2);

        if(cut.x<0) cut.setX(0);
        if(cut.y<0) cut.setY(0);
        if(cut.x+cut_width>bmp_size.x) cut.x=bmp_size.x-cut_width;
        if(cut.y+cut_height>bmp_size.y) cut.y=bmp_size.y-cut_height;

        // bmp_center is then kept at least half a view, in bitmap pixels, from each edge, so a
        // drag past the edge does not build up offset. Since cut is already computed, this takes
        // effect from the next frame.
        if((int)(bmp_center.x*scale)<view_size.x/2.0)
            bmp_center.x=(int)(view_size.x/2.0/scale);
        if((int)(bmp_center.y*scale)<view_size.y/2.0)
            bmp_center.y=(int)(view_size.y/2.0/scale);

        if((int)bmp_center.x>(int)(bmp_size.x-view_size.x/2.0/scale))
            bmp_center.x=bmp_size.x-(int)(view_size.x/2.0/scale);
        if((int)bmp_center.y>(int)(bmp_size.y-view_size.y/2.0/scale))
            bmp_center.y=bmp_size.y-(int)(view_size.y/2.0/scale);

        // By default the destination is the whole view.
        real_l=0;
        real_t=0;
        real_r=(int)view_size.x;
        real_b=(int)view_size.y;

        if(cut_width*scale<view_size.x) //Центрируем изображение по ширине
        {
            // For example, a 1000-wide bitmap at scale 0.5 in a 1000-pixel view: cut_width is
            // capped to 1000, the drawn width is 500, so real_l is 250 and real_r is 750.
            real_l=(int)(view_size.x/2.0-cut_width*scale/2.0);
            real_r=(int)(view_size.x/2.0+cut_width*scale/2.0);
        }
        if(cut_height*scale<view_size.y) //Центрируем изображение по высоте
        {
            real_t=(int)(view_size.y/2.0-cut_height*scale/2.0);
            real_b=(int)(view_size.y/2.0+cut_height*scale/2.0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas); //Вызываем событие предка

        view_size.setX(getWidth());
        view_size.setY(getHeight());

        // Rectangles are recomputed each frame, so the latest scale, centre and size are used.
        UpdateCoords();

        // No bitmap could be made: the activity is finishing
        if(original_bmp!=null)
            canvas.drawBitmap(original_bmp, new Rect((int)cut.x, (int)cut.y, (int)(cut.x+cut_width), (int)(cut.y+cut_height)), new Rect(real_l, real_t, real_r, real_b), null);
    }

    /**
     * With one finger, records the drag origin and the centre at that moment. With more, records
     * the first two pointers.
     */
    public void TouchDown(MotionEvent event)
    {
        if(event.getPointerCount()==1)
        {
            downEvent.SetData(event.getX(), event.getY());
            old_bmp_center.x=bmp_center.x;
            old_bmp_center.y=bmp_center.y;
        }
        else
        {
            downEvent.SetData(event.getX(0), event.getY(0));
            downEvent_2.SetData(event.getX(1), event.getY(1));

            // Seeding the move points with the down points makes the first pinch ratio relative to
            // the spread at this touch.
            moveEvent.SetData(event.getX(0), event.getY(0));
            moveEvent_2.SetData(event.getX(1), event.getY(1));
        }
    }

    public void TouchMove(MotionEvent event)
    {
        if(event.getPointerCount()==1)
        {
            moveEvent.SetData(event.getX(), event.getY());

            // Distance from the down point along each axis, as absolute values.
            int move_x=(int)(downEvent.coord.x-event.getX());
            if(move_x<0) move_x*=-1;

            int move_y=(int)(downEvent.coord.y-event.getY());
            if(move_y<0) move_y*=-1;

            if(move_x>5 || move_y>5) //Ignore small movements
            {
                moveEvent.SetData(event.getX(), event.getY());

                // The offset is the down point minus the current point, divided by scale to turn
                // screen pixels into bitmap pixels, so the map follows the finger. Dragging 100
                // pixels right at scale 0.5 lowers bmp_center.x by 200.
                bmp_center.x=old_bmp_center.x+(int)((downEvent.coord.x-moveEvent.coord.x)/scale);
                bmp_center.y=old_bmp_center.y+(int)((downEvent.coord.y-moveEvent.coord.y)/scale);

                // After this, TouchUp will not treat the touch as a tap.
                click_or_move=ID_TOUCH_MOVE;
            }
        }
        else
        {
            //Multi Click

            //Length for event
            double new_l = Math.sqrt(Math.pow(Math.abs(event.getX(0) - event.getX(1)),2) + Math.pow(Math.abs(event.getY(0) - event.getY(1)),2));
            // new_l is the current spread and old_l the spread from the previous move, so the
            // ratio grows as the fingers separate. For example, 200/100 doubles the scale.
            // Pinching is not held to scale_min or scale_max.
            double old_l = Math.sqrt(Math.pow(Math.abs(moveEvent.coord.x - moveEvent_2.coord.x), 2) + Math.pow(Math.abs(moveEvent.coord.y - moveEvent_2.coord.y), 2));

            CountriesInfo_Log.d("","scale "+(new_l / old_l)+" "+scale);
            if(new_l / old_l>0.01) //Ignore too small ratios
                scale*=new_l / old_l;

            // The next move compares against these points, so each move's ratio is incremental.
            moveEvent.SetData(event.getX(0), event.getY(0));
            moveEvent_2.SetData(event.getX(1), event.getY(1));
        }

        // Redraws even when a one-finger movement stayed under the threshold.
        invalidate(); //Redraw image
    }

    /**
     * Only a one-finger up that ends a tap runs the hit test. A finger lifted while others stay
     * down sets the drag origin again for the finger left.
     */
    public void TouchUp(MotionEvent event)
    {
        if(event.getPointerCount()==1)
        {
            upEvent.SetData(event.getX(), event.getY());

            if(click_or_move==ID_TOUCH_CLICK)
            {
                // Screen to bitmap: subtract the destination's left edge, divide by scale, then
                // add the source's left edge. A tap at x 400 with real_l 250, scale 0.5 and cut.x
                // 0 gives bitmap x 300.
                x=(int)((upEvent.coord.x-real_l)/scale+cut.x);
                y=(int)((upEvent.coord.y-real_t)/scale+cut.y);

                // The query returns candidate cells for the point; each is then tested against its
                // real outline.
                CountriesInfo_cell_map[] cell_map = dbta_map.selectFromPoint(new Point(x, y));
                if(cell_map!=null)
                    for(int i=0;i<cell_map.length;i++)
                    {
                        Path path = new Path();
                        String[] arr_tok=cell_map[i].get_map().split(",");

                        //W drawing path need set start pos
                        path.setLastPoint(Integer.parseInt(arr_tok[arr_tok.length-2]), Integer.parseInt(arr_tok[arr_tok.length-1]));

                        // Same path building as in UpdateOriginal, except this loop stops before
                        // the last pair, which is already the start point.
                        for(int j=0;j<arr_tok.length-3;j=j+2)
                            path.lineTo(Integer.parseInt(arr_tok[j]), Integer.parseInt(arr_tok[j + 1]));

                        RectF rectF = new RectF();
                        path.computeBounds(rectF, true);

                        // The Region is the path clipped to its own bounds, so contains tests the
                        // point against the filled shape.
                        Region r = new Region();
                        r.setPath(path, new Region ( (int) rectF.left,(int) rectF.top, (int) rectF.right,(int) rectF.bottom));

                        // Only positive ids other than 1000 count. Tapping the country that is
                        // already selected does nothing.
                        if(r.contains(x, y) && cell_map[i].get_country_id()>0 && cell_map[i].get_country_id()!=1000 && selected!=cell_map[i].get_country_id())
                        {
                            selected=cell_map[i].get_country_id();
                            // Re-renders so the new selection's fill shows, then tells the host.
                            // If several cells match, each later match re-renders again.
                            UpdateOriginal();
                            ChangeSelectedCountry(selected);
                        }
                    }
            }
        }
        else
        {
            upEvent.SetData(event.getX(0), event.getY(0));
            upEvent_2.SetData(event.getX(1), event.getY(1));

            // A drag by the finger left down starts from where it and the map are now
            int down=event.getActionIndex()==0 ? 1 : 0;
            downEvent.SetData(event.getX(down), event.getY(down));
            old_bmp_center.x=bmp_center.x;
            old_bmp_center.y=bmp_center.y;
        }
        invalidate();
    }

    /**
     * Steps by scale_pas only if the result stays strictly below scale_max, so the step from 7.9
     * to 8.1 is refused. Neither zoom method calls invalidate; the new scale shows at the next
     * onDraw.
     */
    public void ZoomPlus()
    {
        if(scale+scale_pas<scale_max)
            scale+=scale_pas;
    }

    /**
     * The result must stay strictly above scale_min, so from 0.2 the step to 0 is refused and
     * scale stays 0.2.
     */
    public void ZoomMinus()
    {
        if(scale-scale_pas>scale_min)
            scale-=scale_pas;
    }

    /**
     * Frees the bitmap. After this, onDraw draws nothing until UpdateOriginal builds a new one.
     */
    public void recycle()
    {
        if(original_bmp!=null)
        {
            original_bmp.recycle();
            original_bmp=null;
        }
        System.gc();
    }

    /**
     * Saves scale, centre and selection; the keys must match those read by RestoreInstance.
     */
    public void SaveInstance(Bundle outState)
    {
        outState.putFloat("map_scale",scale);

        outState.putDouble("map_bmp_center_x",bmp_center.x);
        outState.putDouble("map_bmp_center_y",bmp_center.y);

        outState.putInt("map_selected",selected);
    }

    /**
     * init_country is cleared so UpdateCoords keeps the saved scale instead of fitting the initial
     * country again. The bitmap is re-rendered because the selection is baked into it.
     */
    public void RestoreInstance(Bundle savedInstanceState)
    {
        scale=savedInstanceState.getFloat("map_scale");
        bmp_center.x=savedInstanceState.getDouble("map_bmp_center_x");
        bmp_center.y=savedInstanceState.getDouble("map_bmp_center_y");

        selected=savedInstanceState.getInt("map_selected");

        init_country=-1;
        UpdateOriginal();

        // Reports the restored selection so the host's display matches it.
        ChangeSelectedCountry(selected);

        invalidate();
    }

    // Tells the map activity which country is selected
    void ChangeSelectedCountry(int country_id)
    {
        ((CountriesInfo_Activity_map) m_activity).ChangeSelectedCountry(country_id);
    }

    /**
     * Maps each touch action to the gesture state and the Touch methods. Actions not listed return
     * false, leaving them unhandled.
     */
    OnTouchListener touchHandler = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // getAction() is compared unmasked, so ACTION_POINTER_2_DOWN and ACTION_POINTER_2_UP
            // (0x100 plus 5 or 6) are pointer down and up for pointer index 1. An ACTION_POINTER_UP resets
            // click_or_move to NONE, so lifting the last finger after a pinch never selects a
            // country.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:

                    // A first finger down starts every touch as a tap candidate.
                    click_or_move=ID_TOUCH_CLICK;
                    TouchDown(event);

                    CountriesInfo_Log.v("","down "+event.getAction());
                    break;
                case MotionEvent.ACTION_MOVE:
                    TouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    TouchUp(event);
                    // Reset only after TouchUp has read the state.
                    click_or_move=ID_TOUCH_NONE;

                    CountriesInfo_Log.v("","up "+event.getAction());
                    break;
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    click_or_move=ID_TOUCH_CLICK;
                    TouchDown(event);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    break;
                case MotionEvent.ACTION_POINTER_2_UP:
                    TouchUp(event);
                    click_or_move=ID_TOUCH_NONE;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    TouchUp(event);
                    click_or_move=ID_TOUCH_NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    click_or_move=ID_TOUCH_CLICK;
                    TouchDown(event);
                    break;
                default:
                    return false;
            }
            return true;
        }
    };
}
