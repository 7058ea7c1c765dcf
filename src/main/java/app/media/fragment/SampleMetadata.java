/*
 * Holds per-track metadata gathered while parsing fragmented media. TrackFormat collects
 * dimensions, codec data, timing, sample entries and encryption details through setters, where -1
 * or null marks a value not yet known. merge folds another TrackFormat's known values over this
 * one. getFormat turns the collected values into a Tile for video or audio tracks.
 */
package app.media.fragment;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SampleMetadata {
    public class IndexRange {
        public int start = 0;
        public int end = 0;
    }

    public class TimingInfo {
        /**
         * Integer.MIN_VALUE marks each field as unset, the long fields included.
         */
        public long presentationTimeValue = Integer.MIN_VALUE;
        public long decodeTime = Integer.MIN_VALUE;
        public int sequenceNumber = Integer.MIN_VALUE;
        public int layer = Integer.MIN_VALUE;
    }

    public class TrackFormat {

        protected IndexRange range = null;
        /**
         * Created up front, and merge only replaces it with a non-null one, so getTiming never
         * returns null.
         */
        protected TimingInfo timing = new TimingInfo();
        protected long presentationTime = Long.MIN_VALUE;

        protected ArrayList<TrackBoxParser.FragmentSample> entries = null;

        /**
         * Cached result of getFormat. Setters and merge do not touch it, so it keeps the values
         * present when it was first built.
         */
        protected Tile format = null;
        protected String language = null;
        protected long trackId = -1;
        protected long duration = -1;
        protected long timestamp = -1;
        protected int width = -1;
        protected int height = -1;

        protected String mimeType = null;
        protected int maxInputSize = -1;
        protected int encoderDelay = -1;

        protected int channelCount = -1;
        protected int bitDepth = -1;
        protected int frameRate = -1;
        protected float pixelAspectRatio = -1;

        protected int sampleRate = -1;
        protected int profile = -1;
        protected List<byte[]> codecData = null;
        protected TrackOutput track = null;

        protected int cryptoMode = -1;
        protected List<byte[]> keyIds = null;
        /**
         * Filled by addCryptoInfos in arrival order.
         */
        protected ArrayDeque<MediaCodec.CryptoInfo> cryptoInfos = null;

        /**
         * Appends the given samples in order to a list created on first use and sized to the first
         * batch. The sample objects are shared with the caller's list, not copied.
         */
        public void addEntries(ArrayList<TrackBoxParser.FragmentSample> others)
        {
            int numSamples = others.size();
            if (entries == null)
            {
                entries = new ArrayList<>(numSamples);
            }

            for (int i = 0; i < numSamples; i++)
            {
                entries.add(others.get(i));
            }
        }

        public ArrayList<TrackBoxParser.FragmentSample> getEntries()
        {
            return entries;
        }

        public IndexRange getRange()
        {
            return range;
        }

        public void setRange( IndexRange range )
        {
            this.range = range;
        }

        public TimingInfo getTiming()
        {
            return timing;
        }

        public int getWidth()
        {
            return width;
        }

        public int getHeight()
        {
            return height;
        }

        public void setPresentationTime( long value )
        {
            presentationTime = value;
        }

        public int getCryptoMode()
        {
            return cryptoMode;
        }

        public long getTimestamp()
        {
            return timestamp;
        }

        public float getPixelAspectRatio()
        {
            return pixelAspectRatio;
        }

        public void setLanguage(String value)
        {
            language = value;
        }

        /**
         * Widened into the long field; merge treats -1 as unset.
         */
        public void setTrackId( int value )
        {
            trackId = value;
        }

        public void setDuration( long value )
        {
            duration = value;
        }

        public void setTimestamp( long value )
        {
            timestamp = value;
        }

        public void setWidth( int value )
        {
            width = value;
        }

        public void setHeight( int value )
        {
            height = value;
        }

        public void setMimeType( String value )
        {
            mimeType = value;
        }

        public void setMaxInputSize( int value )
        {
            maxInputSize = value;
        }

        public int getMaxInputSize()
        {
            return maxInputSize;
        }

        public void setCodecData( List<byte[]> value )
        {
            codecData = value;
        }

        /**
         * Copies each value of other that is set (non-null for references, not -1 for numbers), so
         * values already here survive where other has none. Lists, timing and range are taken by
         * reference and are shared afterwards. format and track are not merged.
         */
        public void merge( TrackFormat other )
        {
            if( other.range != null )
                range = other.range;
            if( other.timing != null )
                timing = other.timing;
            if( other.presentationTime != -1 )
                presentationTime = other.presentationTime;

            if( other.entries != null )
                entries = other.entries;

            if( other.language != null )
                language = other.language;
            if( other.trackId != -1 )
                trackId = other.trackId;
            if( other.duration != -1 )
                duration = other.duration;
            if( other.timestamp != -1 )
                timestamp = other.timestamp;
            if( other.width != -1 )
                width = other.width;
            if( other.height != -1 )
                height = other.height;
            if( other.mimeType != null )
                mimeType = other.mimeType;
            if( other.maxInputSize != -1 )
                maxInputSize = other.maxInputSize;
            if( other.encoderDelay != -1 )
                encoderDelay = other.encoderDelay;

            if( other.channelCount!= -1 )
                channelCount = other.channelCount;
            if( other.bitDepth != -1 )
                bitDepth = other.bitDepth;
            if( other.frameRate != -1 )
                frameRate = other.frameRate;
            if( other.pixelAspectRatio != -1 )
                pixelAspectRatio = other.pixelAspectRatio;

            if( other.profile != -1 )
                profile = other.profile;
            if( other.sampleRate != -1 )
                sampleRate = other.sampleRate;
            if( other.codecData != null )
                codecData = other.codecData;

            if( other.cryptoMode != -1 )
                cryptoMode = other.cryptoMode;
            if( other.keyIds != null )
                keyIds = other.keyIds;
            if( other.cryptoInfos != null )
                cryptoInfos = other.cryptoInfos;
        }

        /**
         * Passes the fields in the order this Tile.create overload takes them, with the timestamp
         * as decimal text, e.g. 90000 becomes "90000".
         */
        private Tile buildVideoFormat()
        {
            Tile track = Tile.create(
                    Long.toString(timestamp),
                    mimeType,
                    null,
                    -1,
                    sampleRate,
                    width,
                    height,
                    -1.0F,
                    codecData,
                    frameRate,
                    pixelAspectRatio,
                    null);
            return track;
        }

        /**
         * Uses the longer Tile.create overload, which adds channel count, bit depth, profile and
         * language. The first argument is again the timestamp text.
         */
        private Tile buildAudioFormat()
        {
            Tile track = Tile.create(
                    Long.toString(timestamp),
                    mimeType,
                    null,
                    -1,
                    sampleRate,
                    channelCount,
                    bitDepth,
                    profile,
                    -1,
                    -1,
                    codecData,
                    null,
                    0,
                    language,
                    null);
            return track;
        }


        /**
         * Builds the Tile once and caches it. A null mime type, or one starting with neither
         * video/ nor audio/, yields null and caches nothing, so later calls try again; e.g.
         * text/vtt returns null each time.
         */
        public Tile getFormat()
        {
            if( format != null )
                return format;

            if( mimeType == null )
                return null;

            if (mimeType.startsWith("video/"))
            {
                format =  buildVideoFormat();
            }
            else if (mimeType.startsWith("audio/"))
            {
                format =  buildAudioFormat();
            }

            return format;
        }

        public long getTrackIdValue()
        {
            return trackId;
        }


        /**
         * Case-insensitive, so VIDEO/AVC also matches; false when no mime type is set.
         */
        public boolean isAvc()
        {
            if( mimeType == null )
                return false;
            return mimeType.equalsIgnoreCase( "video/avc" );
        }

        public boolean isHevc()
        {
            if( mimeType == null )
                return false;
            return mimeType.equalsIgnoreCase( "video/hevc" );
        }

        public void setChannelCount(int value)
        {
            channelCount = value;
        }

        public void setBitDepth(int value)
        {
            bitDepth = value;
        }

        public void setSampleRate(int value)
        {
            sampleRate = value;
        }

        public void setPixelAspectRatio(float value)
        {
            pixelAspectRatio = value;
        }

        public void setFrameRate(int value)
        {
            frameRate = value;
        }

        /**
         * Replaces any earlier key ids with a one-element immutable list. Any mode other than -1
         * makes hasEncryption true.
         */
        public void setEncryptionInfo(int mode, byte[] keyId)
        {
            cryptoMode = mode;
            keyIds = Collections.singletonList( keyId );
        }

        /**
         * Appends in list order to a deque created on first use; earlier entries are kept.
         */
        public void addCryptoInfos(ArrayList<MediaCodec.CryptoInfo> list)
        {
            int numCryptoInfos = list.size();
            if (cryptoInfos == null)
                cryptoInfos = new ArrayDeque<>( numCryptoInfos );

            for (int i=0; i<numCryptoInfos; ++i )
            {
                cryptoInfos.add( list.get( i ));
            }
        }


        /**
         * -1 is the unset value, so any other mode stored by setEncryptionInfo or merge counts as
         * encrypted.
         */
        public boolean hasEncryption()
        {
            return cryptoMode != -1;
        }

        public ArrayDeque<MediaCodec.CryptoInfo> getCryptoInfos()
        {
            return cryptoInfos;
        }

        public List<byte[]> getKeyIds()
        {
            return keyIds;
        }
    }
}
