/*
 * Classifies an LTE cell id as subway, KTX or unknown by looking it up in two fixed id tables
 * loaded into hash maps, and keeps a history of recent cells in the IniUtils file. The history is
 * a ring of MAX_LINE slots: SetLTECellInfo writes CELL_n with the id and CELL_T_n with its time,
 * and LAST_CELL_ID records the current slot so initCell can resume from it later.
 * CheckAllLTECellInfo falls back to that history and accepts a stored cell only while its stamp is
 * fresh. Buffer and GPS stamps are kept in the same file and judged by CheckBufferInfo and
 * CheckGpsInfo. initCell must run before SetLTECellInfo so that mSaveline and mLastCellInfo hold
 * the stored state.
 */
package kr.co.obsaren.trsplayer;

import android.util.Log;

import java.util.HashMap;

public class LTECellInfo {
	private static final String TAG = "TRS LTECellInfo";
	/**
	 * Seconds, compared with now/1000; for example, a stamp of 1000 with now at 1601 gives 1601 >
	 * 1600, so that entry is skipped.
	 */
	private static final long 	LIMIT_TIME = 600;				// 10분
	private static final long	LIMIT_GPS_TIME = 600;			// 10분
	private static final long	LIMIT_BUFFER_TIME = 600;		// 10분

	/**
	 * Number of history slots, so the keys run from CELL_0 to CELL_9.
	 */
	private static final int 	MAX_LINE = 10;					// 최대 저장되는 수신한 Line 수..
	/**
	 * SetGpsInfo stores a GPS stamp only when the reported speed is at least this value.
	 */
	private static final long	GPS_SPEED = 100;				// GPS 속도 기준
	/**
	 * Only membership matters: each id becomes a map key, so a repeated id changes nothing.
	 */
	private static final int HIGH_POPULATION_SUBWAY[] = { 
			16006,
			21637, 21638, 21639, 21640, 21641, 21642, 21643, 21644, 21645, 21646, 
			21647, 21648, 21649, 21650, 21791, 24656, 24657, 24658, 114841, 114842,
			114843, 114870, 114972, 114987, 115018, 115238, 115239, 115242, 115247, 115248,
			115256, 115388, 115390, 115391, 115394, 115399, 115420, 115480, 115827, 115872,
			115873, 115881, 116140, 131995, 132006, 132008, 132047, 132398, 132503, 132565,
			132566, 132570, 132581, 132582, 132583, 132585, 132587, 132596, 132742, 132937,
			132938, 132939, 132940, 132995, 133003, 133004, 133048, 133050, 133168, 133173,
			133183, 133200, 133201, 133493, 141652, 141756, 141942, 141943, 16323, 16329,
			16339, 16348, 16455, 17155, 17156, 17447, 17523, 18014, 18015, 18017,
			21659, 21662, 21663, 21697, 21778, 22057, 22063, 22064, 22646, 22647,
			22648, 22736, 22737, 22739, 22769, 24264, 24623, 24648, 24675, 24676,
			24678, 24870, 24883, 24891, 25499, 25733, 26288, 26289, 26291, 26293,
			26304, 26323, 26627,
			17540, 21778, 22057, 22063, 22064, 22646, 22647, 22648, 24264, 24675, 
			24676, 26322,
	};

	/**
	 * Some ids also appear in the subway table; for those, CheckAllLTECellInfo reports KTX because
	 * it checks this table first.
	 */
	private static final int HIGH_POPULATION_KTX[] = {
					113575, 113577, 113578, 113704, 113706, 113719, 113747, 113748, 113751, 113756,
					113757, 113794, 114076, 114077, 114195, 114311, 114315, 114332, 114340, 114343,
					114513, 114517, 114520, 114521, 114593, 114806, 114839, 114840, 114841, 114842,
					114843, 114870, 114972, 114987, 115018, 115238, 115239, 115242, 115247, 115248,
					115256, 115388, 115390, 115391, 115394, 115399, 115420, 115480, 115827, 115872,
					115873, 115881, 116140, 131995, 132006, 132008, 132047, 132398, 132503, 132565,
					132566, 132570, 132581, 132582, 132583, 132585, 132587, 132596, 132742, 132937,
					132938, 132939, 132940, 132995, 133003, 133004, 133048, 133050, 133168, 133173,
					133183, 133200, 133201, 133493, 141652, 141756, 141942, 141943, 16323, 16339,
					16455, 16455, 17155, 17156, 17158, 17447, 18014, 18015, 18017, 18020,
					18023, 18129, 18132, 18234, 21738, 21980, 22647, 22648, 22717, 22718,
					22722, 22736, 22737, 22738, 22739, 22744, 22745, 22769, 22868, 22869,
					22896, 22899, 24264, 24381, 24382, 24383, 24384, 24389, 24509, 24619,
					24648, 24675, 24676, 24883, 25179, 25505, 25733, 26288, 26293, 26304, 
					26773, 26800,

					22057, 22063, 22064, 22646, 26563,

					26788, 33693, 33929, 33936, 38507, 38512, 38513, 38560, 38647, 38797,
					38866, 38867, 38912,

					40108, 40227, 40235, 40348, 40914, 41308, 41318, 41358, 41656, 42524,
					42774, 42808, 42947, 42950, 42953, 42954, 42962,

					50171, 50233, 50372, 50415, 50472, 50583,

					60109, 60220,

					62920, 65565,

					65849, 66073,

					66987, 67026, 67027, 67074, 67077, 67086, 67372,

					67487, 67788,

					68013, 69887, 69895, 69901, 70550, 70573, 70577, 70606, 70610, 70615,
					70637, 70643, 70650, 70662, 70663, 70972,

					74586, 74587, 74588, 74593,

					77456,77465,77466,77468,77469,77470,77473,77474,77475,77496,77497,77506,
					77507,77508,77509,77510,77511,77512,77513,77514,77515,77520,77521,77522,
					77523,77524,77525,77526,77527,77528,77529,77530,77531,77532,77533,77534,
					77535,77596,77597,77598,77599,77600,77601,77602,77603,77604,77605,77606,
					77607,77608,77609,77610,77611,77612,77613,77614,77615,77616,77617,77618,
					77619,77620,77621,77623,77624,77625,77656,77657,77658,77659,77660,77661,
					77662,77663,77664,77665,77666,77667,77668,
					132128,132162,132725,132903,132941,133060,133061,133071,133073,133085,133086,
					133087,133088,133089,133175,133177,133178,133179,133180,133465,133495,
					141646,141772,141873,141937,141938,141939,141940,141941,141944,141945,

	    245810, 246327, 247090, 247091, 249110, 249263,

		327810, 327881,

		18131,
		19594, 19596, 22011, 131622, 131623, 132401, 132437, 133484,

		18024,26323,27108,39998,69894,70638,70968,132132,132137,132215,133321
	};

	/**
	 * Id of the most recently recorded cell; SetLTECellInfo compares against it to decide whether
	 * to move to the next slot.
	 */
	public String mLastCellInfo = "";
	/**
	 * Current ring slot, from 0 to 9 once initCell has run and -1 before that.
	 */
	public int mSaveline = -1;
	/**
	 * Each instance has its own IniUtils, but all of them use the same file path.
	 */
	IniUtils ini = new IniUtils();
	/**
	 * Built from the IniUtils static fields, so it names the same file that Init creates.
	 */
	public String mFileName = ini.EXTERNAL_STORAGE_PATH + "/" + ini.mkFolder + "/" + ini.ini_filename ;

	private HashMap<Integer, Integer> mSubwayCellMap;
	private HashMap<Integer, Integer> mKTXCellMap;

	public enum CELL_LOCATION {
		CELL_UNKNOWN,
		CELL_SUBWAY,
		CELL_KTX,
	};

	public LTECellInfo() {
		mSubwayCellMap = new HashMap<Integer, Integer>();
		mKTXCellMap = new HashMap<Integer, Integer>();
		// The maps must be filled here, before any lookup, or every check returns false.
		makeHashMap();
	}

	private void makeHashMap() {
		for (int i = 0; i < LTECellInfo.HIGH_POPULATION_SUBWAY.length; i++) {
			put(LTECellInfo.HIGH_POPULATION_SUBWAY[i], 1);
		}
		for (int i = 0; i < LTECellInfo.HIGH_POPULATION_KTX.length; i++) {
			mKTXCellMap.put(LTECellInfo.HIGH_POPULATION_KTX[i], 1);
		}
	}

	private void put(int key, Integer value) {
		mSubwayCellMap.put(key, value);
	}

	//현재 수신된것이 KTX인지 체크..
	public boolean checkKTX( int cellInfo ){
		try{
			// The stored values are all 1 and only the presence of the key counts; a null return
			// means the id is not listed.
			Integer maybe = mKTXCellMap.get(cellInfo);
			if(maybe==null){
				return false;
			}
		}catch(Exception e){

		}
		return true;
	}
	
	//현재 수신대 Cell 들이 서브웨이 셀인지 판별..
	public boolean checkSubway( int cellInfo ){
		try{
			Integer maybe = mSubwayCellMap.get( cellInfo );
			if(maybe==null){
				return false;
			}
		}catch(Exception e){

		}
		return true;
	}

	public void EleTest(int key) {
		if (checkKTX(key)) {
			Log.v(TAG, "include KTX MAP :" + key);
		}
		if (checkSubway(key)) {
			Log.v(TAG, "include Subway MAP :" + key);
		}
	}
		
	public void initCell(){	
		ini.Init();
		// Right after Init the key exists, so this is either the empty seed or a slot number
		// written by SetLTECellInfo.
		String cellid = 	GetLastCell();		
		// For example, a stored "7" resumes at slot 7; with no stored slot the ring starts at 1.
		mSaveline = cellid.length()!=0 ? Integer.parseInt(cellid)%MAX_LINE : 1;		
		if(cellid.length()>0){
			// Restores the id held in that slot, so the next SetLTECellInfo call can tell whether
			// the cell changed.
			mLastCellInfo = GetLastCellInfo( Integer.parseInt(cellid) );
		}
	}
		
	public String GetLastCell(){
		return ini.get("LAST_CELL_ID");
	}
	
	/**
	 * line is a slot number, not a cell id; the result is null when that slot was never written.
	 */
	public String GetLastCellInfo(int line){
		return ini.get("CELL_"+String.valueOf(line));
	}
	
	/**
	 * Treats LAST_BUFFER as a seconds stamp; a missing, empty or unparsable value gives false.
	 */
	public boolean CheckBufferInfo(){	
		boolean adjustResult = false;
		long now = JNIInterface.nativeGetCurrentMsec();
		now/=1000;
		String lastbuffer = GetBufferInfo();
		try{
			if( lastbuffer!=null && !lastbuffer.equals("") && lastbuffer.length() > 0 ){
				adjustResult = now < Integer.parseInt(lastbuffer)+LIMIT_BUFFER_TIME ; // 오래된것은 무시..
			}
		}catch(Exception e){
			
		}
		return adjustResult;
	}

	public boolean CheckGpsInfo(){
		boolean gpsResult = false;
		String lastGps = GetGpsInfo();
		long now = JNIInterface.nativeGetCurrentMsec();
		now/=1000;
		try{
			if( lastGps!=null && !lastGps.equals("") && lastGps.length() > 0 ){
				// For example, with a stamp of 5000, now at 5599 gives true and 5600 gives false,
				// because the test is strict.
				gpsResult	= now < Integer.parseInt(lastGps)+LIMIT_GPS_TIME ;  
			}
		}catch(Exception e){
			
		}
		
		return gpsResult;
	}
	
	/**
	 * Checks the given id first, then scans slots 0 to 9 in order and returns the class of the
	 * first fresh stored cell found in either table.
	 */
	public CELL_LOCATION CheckAllLTECellInfo( int cellInfo ){
		if( checkKTX( cellInfo ) ){
			return CELL_LOCATION.CELL_KTX;
		}else if( checkSubway( cellInfo) ){
			return CELL_LOCATION.CELL_SUBWAY;
		}else{
			// 전체 확인
			long now = JNIInterface.nativeGetCurrentMsec();
			now/=1000;
					
			for(int i=0; i < MAX_LINE ; ++i){
			
				String keyCellid = "CELL_"+i;
				String cellid = ini.get(keyCellid);		
								
				if( cellid!=null && !cellid.equals("") && cellid.length() > 0 ){
					String keyLastTime = "CELL_T_"+i;
					String loadtime = ini.get( keyLastTime );				
					
					// A slot with no time key is skipped entirely, and an empty time is skipped by
					// the continue below.
					if( loadtime!=null ){
						try{
							if( loadtime.equals("") || loadtime.length() <= 0 ){
								continue;
							}
							if( now>Integer.parseInt(loadtime)+LIMIT_TIME ){ // 오래된것은 무시..
								continue;
							}
						}catch(Exception e){}
						// Also reached when the stored time fails to parse, since that exception
						// is caught above; the cell is then judged as if it were fresh.
						int value = Integer.parseInt(cellid);
						if( checkKTX( value ) ){
							return CELL_LOCATION.CELL_KTX;
						}else if( checkSubway( value) ){
							return CELL_LOCATION.CELL_SUBWAY;
						}
					}
				}
			}
		}
		return CELL_LOCATION.CELL_UNKNOWN;
	}
	
	@SuppressWarnings("all")
	public void SetLTECellInfo( String cellid, String time ){
	
		// The ids are compared as ints; a changed cell advances the slot, while a repeated cell
		// stays on the current slot and only refreshes its time.
		if(mLastCellInfo != "" && Integer.parseInt(mLastCellInfo)!=Integer.parseInt(cellid)){
			++mSaveline;
		}
		// Wraps the ring: slot 9 plus a new cell becomes 10 and is reset to 0, overwriting the
		// oldest entry.
		if(mSaveline==10){
			mSaveline=0;
		}
		
		String keyCellid = "CELL_"+mSaveline;		
		String keyLastTime = "CELL_T_"+mSaveline;
		// The time is written on every call, so a cell seen repeatedly keeps its slot fresh for
		// CheckAllLTECellInfo.
		ini.set(keyLastTime, time); // 마지막 시간 저장../...
			
		if(mLastCellInfo == "" || Integer.parseInt(mLastCellInfo)!=Integer.parseInt(cellid)){
			ini.set(keyCellid, cellid);
			// Records the slot just used, which initCell reads back on its next run.
			ini.set("LAST_CELL_ID",String.valueOf(mSaveline));
			
			Log.v(TAG, "Add - "+keyCellid+"= " + cellid + " / "+keyLastTime+" = " + time );
			
			mLastCellInfo = cellid;
		}
	}
	
	public void SetBufferInfo(String duration){
		Log.v(TAG, "LAST_BUFFER - SetBufferInfo : "+duration);
		// Stored exactly as given; CheckBufferInfo later parses it as a seconds stamp.
		ini.set("LAST_BUFFER", duration );
	}

	public String GetBufferInfo(){
		return ini.get("LAST_BUFFER" );
	}
		 
	public void SetGpsInfo(int speed){
		// Slower readings leave the old stamp in place to age out after LIMIT_GPS_TIME.
		if(speed >= GPS_SPEED ){
			long time = JNIInterface.nativeGetCurrentMsec();
			time/=1000;
			// Stored on the same seconds scale that CheckGpsInfo compares against.
			ini.set("GPS_TIME", String.valueOf(time) );
		}
	}
	
	public String GetGpsInfo(){
		return ini.get("GPS_TIME" );
	}
	
	public void Test(){
		EleTest(1);
		EleTest(2);
		EleTest(4);
		EleTest(5);
		EleTest(6);
		EleTest(111);
		EleTest(112);
		EleTest(200);
		EleTest(300);
		EleTest(666);
	}

	public String GetValue(String key){
		if(ini != null)
			return ini.get(key);
		else
			return null;
	}

	public boolean SetValue(String key, String value ){
		if(ini != null)
			return ini.set(key, value);
		else
			return false;
	}
}
