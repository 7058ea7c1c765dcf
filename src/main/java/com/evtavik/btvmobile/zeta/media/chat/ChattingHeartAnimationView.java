/*
 * Draws short bursts of rising heart and icon sprites over the chat. makeHeart schedules delayed
 * messages on mMakeHandler; each handled message adds HeartParticle objects to the shared
 * particles list and calls postInvalidate to start a frame loop. onDraw advances every particle by
 * the wall-clock time since the previous frame, drops particles that are both past one second of
 * life and above the top edge, and asks for another frame after 16 ms while any remain. Each
 * particle keeps a Matrix that accumulates its scale, rotation and translation, and reads its
 * position and size back from it.
 */
package com.evtavik.btvmobile.zeta.media.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;
import java.util.Random;

public class ChattingHeartAnimationView extends View {
    private final String tag = "HeatAnimationView";

    /**
     * Used as the cap on what-4 sprites in the first burst of makeHeart and as the number of
     * passes of its second burst.
     */
    private final int maxEtcHearts = 8;
    /**
     * Cap on what-4 sprites in the second burst of makeHeart.
     */
    private final int maxNormalHearts = 6;
    /**
     * Cap on passes in the first burst that take an index from 0 to 4 or a random 0 to 3.
     */
    private final int maxLeftHearts = 6;
    private final int maxRandomHearts = 2;
    private final int randomTypeCount = 4;
    /**
     * Number of trailing what-5 messages sent when isMine is false.
     */
    private final int startupHeartCount = 3;
    private final int heartBottomMargin = 60;
    /**
     * Side length in dp of every scaled sprite; it is converted once to heartSize in pixels.
     */
    private final int heartSizeDp = 30;

    /**
     * Refreshed from the view's size only in makeHeart, so particles created later use the size
     * seen at the last call; both are 0 before the first call.
     */
    private float viewWidth = 0F;
    private float viewHeight = 0F;
    private int heartSize;

    /**
     * lastFrameTime is the wall-clock time of the last draw or postInvalidate; frameDelta is the
     * number of milliseconds between two draws and is handed to every particle.
     */
    private long lastFrameTime;
    private long frameDelta;

    /**
     * Set when the list reaches 44 after a message is handled and cleared when it stays below;
     * read through isFull.
     */
    private boolean full;

    private Bitmap[] bitmaps;
    private ArrayList<HeartParticle> particles;

    private enum MoveDirection {TYPE_LEFT, TYPE_RIGHT, TYPE_UP}

    public ChattingHeartAnimationView(Context context) {
        super(context);
        initBitmaps();
    }

    public ChattingHeartAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public ChattingHeartAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmaps();
    }

    /**
     * Called from every constructor, so heartSize and the sprites exist before any message
     * arrives. Each sprite is scaled to heartSize by heartSize pixels without filtering. The slot
     * index is the what value later given to HeartParticle: 0 to 3 are the etc icons, and 4 and 5
     * are the two heart images.
     */
    private void initBitmaps() {
        heartSize = changeDP2Pixel(heartSizeDp);

        bitmaps = new Bitmap[7];

        Bitmap etc01 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_ani_etc_01);
        bitmaps[0] = Bitmap.createScaledBitmap(etc01, heartSize, heartSize, false);

        Bitmap etc02 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_ani_etc_02);
        bitmaps[1] = Bitmap.createScaledBitmap(etc02, heartSize, heartSize, false);

        Bitmap etc03 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_ani_etc_03);
        bitmaps[2] = Bitmap.createScaledBitmap(etc03, heartSize, heartSize, false);

        Bitmap etc04 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_ani_etc_04);
        bitmaps[3] = Bitmap.createScaledBitmap(etc04, heartSize, heartSize, false);

        Bitmap heart = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_ani_heart);
        bitmaps[4] = Bitmap.createScaledBitmap(heart, heartSize, heartSize, false);

        Bitmap heart01 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chat_ani_heart_01);
        bitmaps[5] = Bitmap.createScaledBitmap(heart01, heartSize, heartSize, false);

        particles = new ArrayList<>();
    }

    /**
     * Resetting the clock here makes the first onDraw after an idle spell see a delta of a few
     * milliseconds rather than the whole idle time, which would move new particles far up the
     * screen in a single frame.
     */
    @Override
    public void postInvalidate() {
        super.postInvalidate();
        lastFrameTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 프레임 간 시간차 계산 (시간차는 최대한 정확해야 함)
        frameDelta = System.currentTimeMillis() - lastFrameTime;
        lastFrameTime = System.currentTimeMillis();

        // 모든 파티클 그리기
        for (int i = 0; i < particles.size(); i++) {
            HeartParticle heart = particles.get(i);
            heart.draw(canvas, frameDelta);
        }

        // 라이프가 끝난 파티클 제거
        removeFinished();

        // 다음 프레임 그리기 요청
        if (!particles.isEmpty()) {
            // About 60 frames per second; the loop stops by itself once the list empties and
            // restarts on the next postInvalidate from mMakeHandler.
            postInvalidateDelayed(16);
        }
    }

    /**
     * Recycles the shared sprites, so it must be the view's last use: a particle drawn afterwards
     * would reference a recycled bitmap.
     */
    public void onDestroy() {
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.length; i++) {
                if (bitmaps[i] != null) {
                    bitmaps[i].recycle();
                }
            }
        }
    }

    //offscreen 되었고 life가 끝났으면 배열에서 제거
    private void removeFinished() {
        for (int i = 0; i < particles.size(); i++) {
            HeartParticle heart = particles.get(i);
            // Both conditions are needed. A particle that goes above the top within one second
            // stays in the list without being drawn, and one still visible after one second keeps
            // rising until it leaves.
            if (heart.isLifeOver() && !heart.isOnScreen()) {
                // 비트맵 참조 해제
                if (heart.bitmap != null) {
                    heart.bitmap = null;
                }
                // Stepping i back revisits this index, which now holds the next particle; without
                // it that particle would be skipped on this pass.
                particles.remove(i--);
            }
        }

        if (particles.size() < 0) full = false;
    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        logDebug("width : " + viewWidth + "  height : " + viewHeight);
    }

    /**
     * With isMine the call sends a burst of 22 messages of mixed sprites; otherwise it sends 7
     * messages for heart image 5. Particles appear only when the handler delivers each delayed
     * message.
     */
    public void makeHeart(boolean isMine) {

        logDebug("makeHeart : isMine : " + isMine);
        updateSize();

        int normalHeartCount = 0;
        int remainHeartCount = 0;
        int leftHeartCount = 0;
        int randomHeartCount = 0;

        Random random = new Random();

        if (isMine) {
            // Fourteen passes, each taking one of 6 indexed slots or one of 8 what-4 slots. Since
            // 6 plus 8 is 14, every pass is assigned and the burst ends with exactly 6 and 8.
            // Messages go out 71 ms apart, from 0 to 923 ms.
            for (int i = 0; i < maxEtcHearts + maxNormalHearts; i++) {

                long delay = 0;
                int randomNumber = random.nextInt(100);
                Message msg = mMakeHandler.obtainMessage();
                // An indexed pass uses the running count as what while that count is at most 4, so
                // the first five get 0, 1, 2, 3 and 4 in order; the sixth gets a random 0 to 3.
                if (randomNumber < 50 && leftHeartCount < maxLeftHearts) {
                    if (leftHeartCount > 4) {
                        msg.what = random.nextInt(4);
                    } else {
                        msg.what = leftHeartCount;
                    }

                    leftHeartCount++;
                    delay = i * 71;
                } else {
                    if (normalHeartCount < maxEtcHearts) {
                        msg.what = 4;
                        normalHeartCount++;
                        delay = i * 71;
                    } else {
                        if (leftHeartCount < maxLeftHearts) {
                            if (leftHeartCount > 4) {
                                msg.what = random.nextInt(4);
                            } else {
                                msg.what = leftHeartCount;
                            }
                            leftHeartCount++;
                            delay = i * 71;
                        }
                    }
                }

                mMakeHandler.sendMessageDelayed(msg, delay);
            }

            // Second wave of 8 passes: exactly 2 random icons from 0 to 3 and 6 of what 4, by the
            // same slot count (2 plus 6 is 8). They are sent 125 ms apart, from 1000 to 1875 ms.
            for (int i = 0; i < maxEtcHearts; i++) {

                int randomNumber = random.nextInt(100);
                Message msg = mMakeHandler.obtainMessage();
                long delay = 0;
                if (randomNumber < 50 && randomHeartCount < 2) {
                    msg.what = random.nextInt(4);
                    randomHeartCount++;
                    delay = 1000 + i * 125;
                } else {
                    if (remainHeartCount < maxNormalHearts) {
                        remainHeartCount++;
                        msg.what = 4;
                        delay = 1000 + i * 125;

                    } else {
                        if (randomHeartCount < 2) {
                            msg.what = random.nextInt(4);
                            randomHeartCount++;
                            delay = 1000 + i * 125;
                        }
                    }
                }

                mMakeHandler.sendMessageDelayed(msg, delay);
            }
        } else {
                // Four copies of sprite 5 at 0, 250, 500 and 750 ms, then three more at 1000, 1333
                // and 1666 ms.
                for (int i = 0; i < 4; i++) {

                    Message msg = mMakeHandler.obtainMessage();
                    msg.what = 5;
                    mMakeHandler.sendMessageDelayed(msg, i * 250);
                }

                for (int i = 0; i < startupHeartCount; i++) {

                    Message msg = mMakeHandler.obtainMessage();
                    msg.what = 5;
                    mMakeHandler.sendMessageDelayed(msg, 1000 + i * 333);
                }
            }
    }

    /**
     * Created in a field initializer without a Looper argument, so it binds to the looper of the
     * thread that constructs the view; the callback touches particles and invalidates the view, so
     * that must be the UI thread. Returning false lets Handler's own handleMessage run afterwards.
     */
    public Handler mMakeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Example: with 42 particles, the first add makes 43, which is under 44, so a second
            // particle of the same sprite joins and full is cleared. With 43 particles, the first
            // add reaches 44 and only full is set.
            particles.add(new HeartParticle(msg.what));
            if (particles.size() >= 44) {
                full = true;
            } else {
                particles.add(new HeartParticle(msg.what));
                full = false;
            }

            // Restarts the frame loop, which onDraw stops once the list is empty, and also resets
            // the frame clock.
            postInvalidate();

            return false;
        }
    });

    public boolean isFull() {
        return full;
    }

    /**
     * One moving sprite. Its Matrix is the source of position and size, and updateBounds refreshes
     * x, y, width, height and the centre from it before each scale, so every scale pivots on the
     * current centre.
     */
    class HeartParticle {
        /**
         * Minimum lifetime in ms; removal also waits until the sprite is above the top.
         */
        private final long lifeDuration = 1000L;
        private final float fadeHeight = changeDP2Pixel(110); // 이 높이부터는 페이드아웃
        private final float baseScale = 0.3F;
        private final float maxOffset = 10.0f;

        private final float shrinkScale = 0.75f;
        private final float sideShrinkScale = 0.65f;
        private final float fadeScale = 0.9f;
        private final float riseScale = 0.8f;
        private final float growScale = 1.05f;
        /**
         * Both factors exceed 1: about 1.071 and 1.104 per frame. Over the first ten frames an
         * icon grows about 2.0 times and a heart about 2.7 times from the 0.3 base, to roughly 0.6
         * and 0.81 of heartSize.
         */
        private final float growFactor = (float) Math.pow(2.5f, 0.075f);
        private final float shrinkFactor = (float) Math.pow(2.9999998f, 0.09f);

        private float x;
        private float y;

        private float centerX;
        private float centerY;

        private float width;
        private float height;

        private float horizontalSpeed; // 좌우로 움직일 때 스피드
        private float verticalSpeed; // 위로 올라갈 때 스피드

        /**
         * elapsed sums the frame deltas so far; dx and dy are this frame's moves in whole pixels.
         */
        private long elapsed;
        private long dx;
        private long dy;

        private boolean isHeart;
        private Paint paint;
        private Bitmap bitmap;
        private MoveDirection direction;
        private short frameCount = 0;
        private int growCount = 0;
        private int shrinkCount = 0;
        private Matrix matrix;
        /**
         * The elapsed value at the last wall bounce, which allows at most one bounce per 200 ms.
         */
        private long lastFlipTime = 0;

        /**
         * what indexes bitmaps and must name a filled slot.
         */
        public HeartParticle(int what) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Random random = new Random();

            bitmap = bitmaps[what];
            matrix = new Matrix();
            logMatrix(matrix);
            // On the identity matrix this gives x = y = 0 and a centre at heartSize/2, so the 0.3
            // scale shrinks the sprite around its middle.
            updateBounds(matrix);
            matrix.postScale(baseScale, baseScale, centerX, centerY);
            logMatrix(matrix);

            int randomRotate;
            // Heart images get a tilt between -30 and 30 degrees; icons get any angle from 1 to
            // 359.
            if (what == 4 || what == 5 || what == 6) {
                isHeart = true;
                randomRotate = random.nextInt(61) - 30;
            } else {
                isHeart = false;
                randomRotate = random.nextInt(359) + 1;
            }
            updateBounds(matrix);
            matrix.postRotate(randomRotate, centerX, centerY);
            logMatrix(matrix);
            int randomLR = random.nextInt(3);
            switch (randomLR) {
                case 0: {
                    direction = MoveDirection.TYPE_LEFT;
                    break;
                }
                case 1: {
                    direction = MoveDirection.TYPE_RIGHT;
                    break;
                }
                default: {
                    direction = MoveDirection.TYPE_UP;
                    break;
                }
            }
            // Start x lies in [2 * heartSize, viewWidth - heartSize + 1); for a 1080 px wide view
            // and a heartSize of 90 that is 180 up to 991. Start y is 0.3 * heartSize above the
            // bottom edge.
            x = (float) (Math.random() * ((viewWidth - heartSize) - heartSize * 2 + 1)) + heartSize * 2;
            y = viewHeight - (heartSize * 0.3f);

            // postTranslate adds this offset on top of the translation that the scale and rotation
            // about the centre already produced; the stored x and y are replaced on the next
            // updateBounds.
            matrix.postTranslate(x, y);

            switch (direction) {
                case TYPE_LEFT: {
                    // Horizontal speed is a fraction of the view width per second: left in [-1,
                    // 0), right in [0, 1), up 0.
                    horizontalSpeed = random.nextFloat() - 1;
                    break;
                }
                case TYPE_RIGHT: {
                    horizontalSpeed = random.nextFloat();
                    break;
                }
                case TYPE_UP: {
                    horizontalSpeed = 0.f;
                    break;
                }
            }
            // Vertical speed lies in [1, 4/3) view heights per second, so a sprite crosses the
            // view in about 0.75 to 1 second.
            verticalSpeed = (random.nextFloat() / 3) + 1;
        }

        /**
         * Advances the sprite by delta ms and draws it. elapsed grows even while the sprite is off
         * screen, so its lifetime keeps running.
         */
        public void draw(Canvas canvas, long delta) {
            Random rand = new Random();

            elapsed += delta;

            if (isOnScreen()) {
                // 스케일 처리 (처음 10프레임 동안)

                if (++frameCount <= 10f ) {
                    updateBounds(matrix);
                    if (isHeart) {
                        matrix.postScale(shrinkFactor, shrinkFactor, centerX, centerY);
                    } else {
                        matrix.postScale(growFactor, growFactor, centerX, centerY);
                    }
                }
                updateBounds(matrix);
                //또 가끔씩 방향을 바꾸게 하려면 이렇게
                switch (direction) {
                    // TYPE_LEFT has no break and falls through into the TYPE_RIGHT code, so both
                    // sideways directions share the movement and wall logic; only the sign of
                    // horizontalSpeed differs.
                    case TYPE_LEFT: {
                    }
                    case TYPE_RIGHT: {
                        if (rand.nextInt(100) < 10 && elapsed % 200 == 0) horizontalSpeed *= -1;
                        // Example: a width of 1080, a speed of 0.5 and a delta of 16 give 8640,
                        // cast to long and divided by 1000, so dx = 8 px.
                        dx = (long) ((viewWidth * horizontalSpeed) * delta) / 1000;
                        // 벽을 벗어나지 않도록 해야 하고 방향 전환이 프레임 단위로 일어나면 안되고.. 200ms 마다 한번씩만 일어나도록 한다
                        if (((x + dx) < heartSize) && ((elapsed - lastFlipTime) >= 200)) {
                            horizontalSpeed *= -1;
                            dx = (long) (((viewWidth * horizontalSpeed) * delta) / 1000);
                            lastFlipTime = elapsed;
                        }
                        // The right-edge check compares the sprite's right side, x + width, with
                        // viewWidth - heartSize. Both edge checks share lastFlipTime, so a bounce
                        // off one wall blocks the other for 200 ms.
                        if (((x + width + dx) > (viewWidth - heartSize)) && ((elapsed - lastFlipTime) >= 200) ) {
                            horizontalSpeed *= -1;
                            dx = (long) (((viewWidth * horizontalSpeed) * delta) / 1000);
                            lastFlipTime = elapsed;
                        }
                        break;
                    }
                    case TYPE_UP:
                    default: {
                        dx = 0;
                        break;
                    }
                }

                // Upward move scaled by the view height. Example: a height of 600, a speed of 1.2
                // and a delta of 16 give -11.52, truncated to -11 px.
                dy = (long) (-((viewHeight * verticalSpeed * (delta)) / 1000));
                y += dy;
                x += dx;

                matrix.postTranslate(dx, dy);
                updateBounds(matrix);
                // Fading happens only between fadeHeight and the top edge. Alpha is y as a share
                // of fadeHeight times 255, so y at half of fadeHeight gives 127. Once y reaches 0
                // or below, the last alpha stays until the sprite leaves.
                if (y < fadeHeight && y > 0) {
                    int alpha = (int) (y / fadeHeight * 255);
                    paint.setAlpha(alpha);
                    // Near the top, hearts scale by 0.8 per frame once alpha is at most 50, and
                    // icons by 1.05 once it is at most 100, each at most ten times; a heart can
                    // end at about 0.11 of its size.
                    if (alpha <= 50 && isHeart && (shrinkCount < 10)) {
                        shrinkCount++;
                        matrix.postScale(riseScale, riseScale, centerX, centerY);
                    } else if (alpha <= 100 && !isHeart && (growCount < 10)) {
                        growCount++;
                        matrix.postScale(growScale, growScale, centerX, centerY);
                    }
                }

                canvas.drawBitmap(bitmap, matrix, paint);
            } else {
                // Sprites above the top are no longer drawn; they wait in the list until their
                // lifetime also ends.
                logMatrix(matrix);
            }
        }

        private boolean isOnScreen() {
            // The sprite counts as on screen while its top edge is less than one heartSize above
            // the view.
            return y > -heartSize;
        }

        private boolean isLifeOver() {
            return lifeDuration <= elapsed;
        }

        /**
         * Sizes come from the scale entries. Under rotation those entries hold the scale times the
         * cosine of the angle, so width, height and the centre shrink as the tilt grows.
         */
        private void updateBounds(Matrix m) {
            float v[] = new float[9];
            m.getValues(v);

            x = v[Matrix.MTRANS_X];
            y = v[Matrix.MTRANS_Y];
            width = v[Matrix.MSCALE_X] * heartSize;
            height = v[Matrix.MSCALE_Y] * heartSize;
            centerX = x + (width / 2f);
            centerY = y + (height / 2f);
        }

        private void logMatrix(Matrix m) {
            // Formats the nine matrix values into a StringBuilder, three per row.
            float[] v = new float[9];
            m.getValues(v);

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < v.length; i++) {
                if (i % 3 == 0)
                    sb.append("\n");

                sb.append(v[i]);
                sb.append(", ");
            }
        }

    }

    /**
     * Delegates to MTVUtils with this view's context; the result is used as a pixel length for the
     * sprite size and the fade height.
     */
    public int changeDP2Pixel(int dip) {
        return MTVUtils.changeDP2Pixel(getContext(), dip);
    }

    private void logDebug(String msg) {
        Log.d(tag, msg);
    }
}
