/*
 * Sorts player error codes into BLOCKED (1) or RETRY (2). The eight listed codes, for example
 * 3104, give BLOCKED; any other code, for example 3100, gives RETRY.
 */
package kr.co.obsaren.trsplayer;

public class ErrorHandle
{
    public final static int BLOCKED = 1;
    public final static int RETRY = 2;
    public static int CheckRetry(int errCode){
        int ret;
        switch(errCode) {
            case 3101: case 3102: case 3104: case 3106: case 3107: case 3109: case 3111: case 3114:
                ret = BLOCKED;
                break;
            default:
                ret = RETRY;
                break;
        }
        return ret;
    }
}
