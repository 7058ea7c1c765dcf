/*
 * Base for payload parsers that write into a TrackOutput. consume first asks the subclass whether
 * the bytes can be parsed, and only then passes them with their time to parsePayload.
 */
package app.media.fragment;

abstract class PayloadReader
{
        protected final TrackOutput track;

        protected PayloadReader( TrackOutput track )
        {
            this.track = track;
        }

        public final void consume( ByteReader source, long timeUs) throws TtmlException
        {
            if( canParse( source ))
                parsePayload( source, timeUs );
        }

        protected abstract void parsePayload(ByteReader source, long timeUs) throws TtmlException;

        protected abstract boolean canParse(ByteReader source) throws TtmlException;

        public static final class PayloadParserException extends TtmlException
        {

            public PayloadParserException( String message )
            {
                super( message );
            }
        }
    }
