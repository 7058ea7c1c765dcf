/*
 * Defines the fixed code tables that turn server and tracking strings into enum constants and back
 * again. Most coded enums keep their string in a final field set by a private constructor. A
 * static block then registers each constant with its code in a public EnumLookup, so callers can
 * go from a code to a constant. That block relies on the lookup field being declared above it,
 * because static initializers run in textual order after the constants are built. Enums without a
 * code field can be matched only by name or ordinal, and RatingType does its own reverse search
 * through find.
 */
package com.evtavik.btvmobile.data;

import com.evtavik.btvmobile.common.code.EnumLookup;

/**
 * BTV 코드 Enum 모음
 */
public class BtvCodeEnums
{
	//============================================================================================================= 사용자 관련
	// 회원 아이디 존재 여부 역할
	public enum ExistStatus
	{
		/**
		 * NONE and NOT_LOGIN are kept apart by null versus the empty string, so a missing code and
		 * an empty one are registered under different keys.
		 */
		NONE(null),					// HCN 사용자일 경우, Token 정보가 없어 가입 정보(회원 ID) 여부 체크가 불가함.
		EXIST("Y"),					// 회원 아이디 존재
		NOT_EXIST("N"),				// 회원 아이디 미존재
		NOT_LOGIN("");				// HE 시스템 장애 등 아이디 정보 알 수 없음

		private final String code;

		/**
		 * Static reverse table, filled once when the enum class is initialized. It must stay above
		 * the static block: if it were moved below, it would still be null when the loop calls
		 * put.
		 */
		public static final EnumLookup<ExistStatus> m_oCodeEnumMap = new EnumLookup<ExistStatus>();

		static
		{
			// values() yields the constants in declaration order, so registration follows that
			// order, NONE with its null code included. How EnumLookup treats a null key is decided
			// inside EnumLookup.
			for(ExistStatus value : ExistStatus.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private ExistStatus(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

    //회원권한 타입 코드
    public enum UserRole
    {
        /**
         * getCode returns null for NONE, so a caller comparing role strings with equals must call
         * equals on the other string or guard for null first.
         */
        NONE(null),                 // Untouched case, key 값 없음.
        WRITER("WRITER"),           // 일반 사용자 권한
        ADMIN("ADMIN");             // 관리 사용자 권한

        private final String code;

        public static final EnumLookup<UserRole> m_oCodeEnumMap = new EnumLookup<UserRole>();

        static
        {
            for(UserRole value : UserRole.values())
                m_oCodeEnumMap.put(value, value.getCode());
        }

        private UserRole(String code)
        {
            this.code = code;
        }

        public String getCode()
        {
            return code;
        }
    }

	//============================================================================================================= Playback (VOD, 채널 공통)
	// Playback 분석에 사용할 이벤트
	public enum PlaybackEventType
	{
		/**
		 * NONE and NONE_STREAM_BEGIN both carry "0", and this enum has no lookup map. A constant
		 * can produce its code, but reading "0" back cannot tell these two apart.
		 */
		NONE("0"),
		NONE_STREAM_BEGIN("0"),
		ADAPTIVE("1"),
		BUFFERING("2"),
		JUMP_REWIND("3"),
		JUMP("4"),
		REWIND("5"),
		JUMP_SEGMENT("6"),
		REWIND_SEGMENT("7");

		private final String code;

		private PlaybackEventType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	//============================================================================================================= VOD Interfaces
	public enum MessageDisplayType
	{
		/**
		 * NONE uses the empty string rather than null here, so an empty display value has its own
		 * registered key alongside Popup, Toast and Bypass.
		 */
		NONE(""),
		POPUP("Popup"),
		TOAST("Toast"),
		BYPASS("Bypass");

		private final String code;

		public final static EnumLookup<MessageDisplayType> m_oCodeEnumMap = new EnumLookup<MessageDisplayType>();

		static
		{
			for(MessageDisplayType value : MessageDisplayType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private MessageDisplayType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}
	// Error Type List
	public enum ErrorType
	{
		/**
		 * The codes are the digit strings "1" to "4" held as String, with NONE at the empty
		 * string, so matching works on the text rather than a parsed number.
		 */
		NONE(""),
		HE_ERROR("1"),
		COMM_ERROR("2"),
		APP_ERROR("3"),
		THIRD_PARTY_ERROR("4");

		private final String code;

		public final static EnumLookup<ErrorType> m_oCodeEnumMap = new EnumLookup<ErrorType>();

		static
		{
			for(ErrorType value : ErrorType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private ErrorType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// Link Type List
	public enum LinkType
	{
		/**
		 * NONE is registered with a null code, and the two real links use the short codes "IN" and
		 * "OUT".
		 */
		NONE(null),
		INLINK("IN"),
		OUTLINK("OUT");

		private final String code;

		public final static EnumLookup<LinkType> m_oCodeEnumMap = new EnumLookup<LinkType>();

		static
		{
			for(LinkType value : LinkType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private LinkType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// ContentType
	public enum ContentType
	{
		/**
		 * The codes differ from the constant names: BROAD is "vod" and CAST is "clip". A lookup
		 * must use the values in parentheses, not name().
		 */
		NONE(null),
		MOVIE("movie"),
		BROAD("vod"),
		CAST("clip");

		private final String code;

		public final static EnumLookup<ContentType> m_oCodeEnumMap = new EnumLookup<ContentType>();

		static
		{
			for(ContentType value : ContentType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private ContentType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// 타입 순서 설정
	public enum OrderType
	{
		/**
		 * The codes are lowercase words, so "NEW" in capitals is not the code of ORDER_NEW.
		 */
		NONE(null),
		ORDER_NEW("new"),
		ORDER_LIKE("like"),
		ORDER_RATING("rating");

		private final String code;

		public final static EnumLookup<OrderType> m_oCodeEnumMap = new EnumLookup<OrderType>();

		static
		{
			for(OrderType value : OrderType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private OrderType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// 다운로드가 너무 많아지는 경우 어디 위치에서 다운 되었는지 확인용
	public enum DownloadLocation
	{
		/**
		 * Carries no code and has no lookup map, so it is identified only by its constant name or
		 * position.
		 */
		MAIN,
		MY_DOWNLOAD_INTERNAL,
		MY_DOWNLOAD_EXTERNAL
	}

	public enum AgeRating
	{
		/**
		 * Age classes without codes; the string rating codes are handled separately by RatingType
		 * further down.
		 */
		NONE,
		AGE12,
		AGE15,
		AGE19,
		EROS
	}

	// 가입여부
	public enum JoinType
	{
		/**
		 * JoinType reads "Y" as joined and "N" as not joined, with "X" for no target.
		 */
		NONE(null),
		JOIN_YES("Y"),
		JOIN_NO("N"),
		NO_TARGET("X");

		private final String code;

		public final static EnumLookup<JoinType> m_oCodeEnumMap = new EnumLookup<JoinType>();

		static
		{
			for(JoinType value : JoinType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private JoinType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// 가입 유형
	public enum RegistType
	{
		NONE(null),
		/**
		 * The letters here do not follow JoinType. "Y" is NO_REGIST, "N" is NO_TARGET and "A" is
		 * REGIST, so a "Y" parsed through the wrong enum reverses its meaning.
		 */
		NO_REGIST("Y"),		// 미가입
		NO_TARGET("N"),		// 가입대상아님
		REGIST("A");		// 가입

		private final String code;

		public final static EnumLookup<RegistType> m_oCodeEnumMap = new EnumLookup<RegistType>();

		static
		{
			for(RegistType value : RegistType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private RegistType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// 구매 유형
	public enum PurchaseType
	{
		/**
		 * NONE is the empty string while NOT is "0", so an absent purchase type and an explicit
		 * not-purchased are different keys.
		 */
		NONE(""),
		NOT("0"),		// 미구매
		FREE("1"),		// 무료
		MONTHLY("2");		// 월정액

		private final String code;

		public final static EnumLookup<PurchaseType> m_oCodeEnumMap = new EnumLookup<PurchaseType>();

		static
		{
			for(PurchaseType value : PurchaseType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private PurchaseType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// 카테고리 타입
	public enum CategoryType
	{
		/**
		 * Each code repeats the constant name exactly, except NONE, which has a null code.
		 */
		NONE(null),
		RANK("RANK"),
		CAST("CAST"),
		ORGA("ORGA"),
		ALL("ALL"),
		CARD("CARD"),
		EXT("EXT"),
		TIME("TIME");

		private final String code;

		public final static EnumLookup<CategoryType> m_oCodeEnumMap = new EnumLookup<CategoryType>();

		static
		{
			for(CategoryType value : CategoryType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private CategoryType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// 서비스 카테고리 코드
	public enum ServiceCategory
	{
		NONE(null),

		/**
		 * The codes run from "1" to "7" in declaration order, and OUSIDE keeps its name as
		 * declared.
		 */
		MOBILE("1"),
		CLIP("2"),
		OUSIDE("3"),
		LIVE("4"),
		SPORTS("5"),
		MOVIE("6"),
		BROAD("7");

		private final String code;

		public final static EnumLookup<ServiceCategory> m_oCodeEnumMap = new EnumLookup<ServiceCategory>();

		static
		{
			for(ServiceCategory value : ServiceCategory.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private ServiceCategory(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// Product Group Type 코드
	public enum ProductGroup
	{
		/**
		 * The codes follow a pattern. The hundreds digit separates full products (WG0xx), previews
		 * (WG1xx) and local ones (WG3xx), and the last two digits give the category, where 01 is
		 * live, 02 movie, 03 broad and 04 clip. The local group has no 01 entry.
		 */
		NONE(null),

		LIVE("WG001"),
		MOVIE("WG002"),
		BROAD("WG003"),
		CLIP("WG004"),

		LIVE_PREVIEW("WG101"),
		MOVIE_PREVIEW("WG102"),
		BROAD_PREVIEW("WG103"),
		CLIP_PREVIEW("WG104"),

		MOVIE_LOCAL("WG302"),
		BROAD_LOCAL("WG303"),
		CLIP_LOCAL("WG304");

		private final String code;

		public final static EnumLookup<ProductGroup> m_oCodeEnumMap = new EnumLookup<ProductGroup>();

		static
		{
			for(ProductGroup value : ProductGroup.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private ProductGroup(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}
	//소셜 로그인 유형
	public enum SocialLoginType
	{
		NONE(null),

		/**
		 * The codes are lowercase short forms: FACEBOOK is "fb", not its name.
		 */
		FACEBOOK("fb"),

		KAKAO("kakao"),

		TID("tid");

		private final String code;

		public final static EnumLookup<SocialLoginType> m_oCodeEnumMap = new EnumLookup<SocialLoginType>();

		static
		{
			for(SocialLoginType value : SocialLoginType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private SocialLoginType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	//로그인 유형
	public enum LoginType
	{
		NONE(null),

		/**
		 * NOT ("0") is a real code for not logged in, while NONE has a null code; the codes "1" to
		 * "3" then follow in declaration order.
		 */
		NOT("0"),

		ID("1"),

		EMAIL("2"),

		SOCIAL("3");

		private final String code;

		public final static EnumLookup<LoginType> m_oCodeEnumMap = new EnumLookup<LoginType>();

		static
		{
			for(LoginType value : LoginType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private LoginType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	// 장르 코드
	public enum GenreCode
	{
		NONE(null),
		/**
		 * NONE_STRING covers a literal "NONE" text, which is distinct from NONE's null code. The
		 * genre codes JR001 to JR015 follow in declaration order.
		 */
		NONE_STRING("NONE"),

		MOVIE("JR001"),
		DRAMA("JR002"),
		ENTERTAINMENT("JR003"),
		ANIMATION("JR004"),
		KIDS("JR005"),
		COMIC("JR006"),
		MUSIC("JR007"),
		SPORT_GAME("JR008"),

		HOBBY("JR009"),
		TRIP("JR010"),
		COOK("JR011"),
		FASION("JR012"),
		NEWS("JR013"),
		CULTURE("JR014"),
		HEALTH("JR015")
		;

		private final String code;

		public final static EnumLookup<GenreCode> m_oCodeEnumMap = new EnumLookup<GenreCode>();

		static
		{
			for(GenreCode value : GenreCode.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private GenreCode(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	//성별
	public enum Gender
	{
		/**
		 * Gender, sort, player-view, viewing-policy and free-type enums carry no code and no
		 * lookup, so only their names or positions identify them.
		 */
		NONE, MALE, FEMALE
	}

	// 정렬 타입
	public enum SortType
	{
		NONE,
		HIT,
		CHNO,
		CH,
		USER,
		NEW,
		POPULAR,
		GPA
	}

	// 플레이어 뷰타입
	public enum PlayerViewType
	{
		NONE,
		POPUP,
		FLOATING
	}

	// VOD 시청 가능 정책
	public enum ViewingPolicy
	{
		NONE,
		DEFAULT,
		ADULT,
		KIDS_LOCK,
		NO_POLICY,
		SYNOPSIS
	}

	// 무료 유형
	public enum FreeType
	{
		NONE,
		FREE,
		LOGIN_FREE,
		MONTHLY,
		NOT_FREE
	}

	//============================================================================================================= Tracking Info

	public enum TrackingScreen
	{
		/**
		 * Tag strings for screens and user actions, registered in m_oCodeEnumMap for reverse
		 * lookup. NONE alone has a null code.
		 */
		NONE(null),
		BEGIN("Begin"),
		END("End"),
		SETTING_START_MODE("Mode"),
		HOME_TV("HomeTv"),
		HOME_MYBRAND("HomeMyBrand"),
		RANK("Ranking"),
		MY("MY"),
		HOME_MYBRAND_SET("HomeMyBrandSet"),
		/**
		 * LIVE_SYNOPSIS shares the code "LiveSynop" with LIVE_SYNOP further down. Both are put
		 * into the same lookup under one key, so which constant a code lookup returns depends on
		 * how EnumLookup handles a repeated key.
		 */
		LIVE_SYNOPSIS("LiveSynop"),
		LIVE_TV_MY_CHANNEL("LiveTVMy"),
		LIVE_TV("LiveTV"),
		LIVE_MY_CHANNEL("LiveMy"),
		LIVE("Live"),
		VOD_MOVIE("Movie"),
		VOD_BROAD("Tv"),
		CLIP("Clip"),
		SPORTS("Sports"),
		FREE("Free"),
		HIDDEN("Hidden"),
		UNDEFINED("Undefined"),
		MOVIE_SYNOPSIS("MovieSynop"),
		TV_SYNOPSIS("TvSynop"),
		MOVIE_RELATED("MovieRelated"),
		TV_RELATED("TvRelated"),
		CLIP_SYNOPSIS("ClipSynop"),
		CLIP_RELATED("ClipRelated"),
		CLIP_PARENT("ClipParent"),
		PROFILE("Profile"),
		PROFILE_RELATED("ProfileRelated"),
		PURCHASE_PRICE("PurchasePrice"),
		PURCHASE("Purchase"),
		EVENT("Event"),
		LNB("Lnb"),
		SEARCH("Search"),
		EPG("Epg"),
		TICKET("Ticket"),

		CONFIG("Config"),
		CONFIG_NOTICE("ConfigNotice"),
		CONFIG_MANUAL("ConfigManual"),
		CONFIG_FAQ("ConfigFaq"),
		CONFIG_ASK("ConfigAsk"),

		// 북마크
		LIVE_BOOKMARK_ON("LiveBMarkOn"),
		LIVE_BOOKMARK_OFF("LiveBMarkOff"),
		LIVE_BOOKMARK("LiveBMark"),
		LIVE_RESERVATION("LiveReserve"),

		VOD_BOOKMARK_ON("VodBMarkOn"),
		VOD_BOOKMARK_OFF("VodBMarkOff"),
		VOD_BOOKMARK("VodBMark"),
		/**
		 * Several codes here, and the VodWatch ones below, contain Hangul after the underscore, so
		 * anything that stores or sends these strings has to handle non-ASCII text.
		 */
		VOD_BOOKMARK_MOVIE("VodBMark_영화"),
		VOD_BOOKMARK_BROAD_VOD("VodBMark_방송VOD"),
		VOD_BOOKMARK_CLIP("VodBMark_클립"),

		CLIP_BOOKMARK_ON("ClipBMarkOn"),
		CLIP_BOOKMARK_OFF("ClipBMarkOff"),
		CLIP_BOOKMARK("ClipBMark"),
		// 시청 완료
		VOD_WATCH("VodWatch"),
		VOD_WATCH_WATCHING("VodWatch_시청중"),
		VOD_WATCH_BROAD_VOD("VodWatch_방송VOD"),
		VOD_WATCH_MOVIE("VodWatch_영화"),
		VOD_WATCH_CLIP("VodWatch_클립"),
		// 결재
		VOD_PURCHASE("VodPurchase"),

		LOGIN("Login"),
		LOGIN_AUTO("LoginAuto"),
		LOGIN_MANUAL("LoginManual"),
		LOGOUT("Logout"),

		// 결재 세분화
		PRODUCT_INFO("Product"),
		PRODUCT_COUPON("Coupon"),
		PRODUCT_BPOINT("BPoint"),
		TMEMBERSHIP("Tmembership"),

		BIG_BANNER("BigBanner"),
		SMALL_BANNER("SmallBanner"),
		POPUP_PLAY_ON("PopUpPlayOn"),
		POPUP_PLAY_OFF("PopUpPlayOff"),
		PLAY_LIVE("PlayLive"),
		PLAY_MOVIE("PlayMovie"),
		PLAY_BROAD("PlayTv"),
		PLAY_CLIP("PlayClip"),
		PLAY_AUDIO("PlayAod"),

		PLAY_CONTINUE("PlayNTv"),
		PLAY_TRICK("PlayTrick"),
		PLAY_SOUND_ON("PlaySoundOn"),
		PLAY_SOUND_OFF("PlaySoundOff"),

		PLAY_TLS_ON("PlayTlsOn"),
		PLAY_TLS_OFF("PlayTlsOff"),
		PLAY_ASPECT_RATIO("PlayAspectRatio"),
		PLAY_HELP("PlayHelp"),
		PLAY_TLS_GUIDE("PlayTlsGuide"),
		PLAY_HMD_ON("PlayHmdOn"),
		PLAY_HMD_OFF("PlayHmdOff"),
		PREVIEW_LIVE("PreviewLive"),
		PREVIEW_MOVIE("PreviewMovie"),
		PREVIEW_TV("PreviewTv"),
		PREVIEW_CLIP("PreviewClip"),
		PREVIEW_AOD("PreviewAod"),
		T_FREEMIUM_PLUS("PremiumOnlySKT"),
		T_FREEMIUM_PLUS_INFO("PremiumOnlySKTInfo"),
		// 공유하기
		SHARE("Share")
		, GCM("Gcm"),
		PLUS("BtvPlus"), // BTV 플러스
		// 다운로드 & 플레이
		DOWNLOAD_LIST("VodDnP"),
		DOWNLOAD_MOVIE("DnPMovie"),
		DOWNLOAD_TV("DnPTv"),
		// 혜택정보
		FREE_BENEFIT_INFO("FreeBenefitInfo"),

		// 예약
		LIVE_RESERVATION_ON("LiveReserveOn"),
		LIVE_RESERVATION_OFF("LiveReserveOff"),
		SPORTS_LIVE_RESERVATION_ON("SportsLiveReserveOn"),
		SPORTS_LIVE_RESERVATION_OFF("SportsLiveReserveOff"),

		FOREGROUND("Foreground"),
		BACKGROUND("Background"),

		// 패치동의
		PATCH_AGREE("PatchAgree"),

		VOD_ENDING_SCORE("EndingScore"),
		SPORTS_TEAM_SET("SportsTeamSet"),
		SPORTS_TEAM_SET_NOTI("SportsTeamSetNoti"),
		SPORTS_VIEW("SportView"),
		SPORTS_HL("Sport"),
		SPORTS_RESERVE_ON("SportsReserveOn"),
		SPORTS_RESERVE_OFF("SportsReserveOff"),
		MOVIE_SYNOP_DETAIL("MovieSynopDetail"),
		MOVIE_SYNOP_REPLY("MovieSynopReply"),
		MOVIE_SYNOP_RECOMMEND("MovieSynopRecommend"),
		MOVIE_SYNOP_TICKET("MovieSynopTicket"),
		MOVIE_SYNOP_SCORE("MovieSynopScore"),
		TV_SYNOP_DETAIL("TvSynopDetail"),
		TV_SYNOP_REPLY("TvSynopReply"),
		TV_SYNOP_RECOMMEND("TvSynopRecommend"),
		TV_SYNOP_CORNER("TvSynopCorner"),
		TV_SYNOP_TICKET("TvSynopTicket"),
		CLIP_SYNOP_DETAIL("ClipSynopDetail"),
		CLIP_SYNOP_REPLY("ClipSynopReply"),
		CLIP_SYNOP_RECOMMEND("ClipSynopRecommend"),
		LIVE_PLAY_CHAT("PlayChat"),
		FREE_BENEFIT_JOIN("FreeBenefitJoin"),
		NICK_NAME("NickName"),
		MY_REPLY_MOVIE("ReplyMovie"),
		MY_REPLY_TV("ReplyTv"),
		MY_REPLY_CLIP("ReplyClip"),
		SETTING_MDN_ID("MdnID"),

		LAND_OKSUSU_ICON("OksusuIcon"),
		HOMEPAGE("Homepage"),
		/**
		 * TITLE_Back uses mixed case in its constant name, while its code is "Title_Back".
		 */
		TITLE_Back("Title_Back"),
		TITLE_HOME("Title_Home"),
		TV_SYNOP_SERIAL("TvSynop_Serial"),
		SCROLL_TOP("ScrollTop"),
		REPLY_REFRESH("ReplyRefresh"),
		REPLY_WRITE("ReplyWrite"),
		REPLY_REPLY("ReplyReply"),
		REPLY_LIKE("ReplyLike"),
		REPLY_DISLIKE("ReplyDislike"),
		REPLY_MORE("ReplyMore"),
		REPLY_REPORT("ReplyReport"),
		REPLY_MODIFY("ReplyModify"),
		REPLY_DELETE("ReplyDelete"),
		REPLY_WRITE_REPLY("ReplyWriteReply"),
		REPLY_CLOSE_REPLY("ReplyCloseReply"),
		REPLY_DETAIL_REFRESH("ReplyDetailRefresh"),
		REPLY_DETAIL_WRITE("ReplyDetailWrite"),
		REPLY_NEW("ReplyNew"),
		REPLY_RECOMMEND("ReplyRecommend"),
		REPLY_MY_REPLY("ReplyMyReply"),
		QUICK_MENU("QuickMenu"),
		NEWS_NOTIBAR("NewsNotibar"),
		NEWS_TIMELINE("NewsTimeline"),
		NEWS_DATE_PICKER("NewsDatepicker"),
		NEWS("News"),
		CHAT_CLOSE_NOTI("ChatCloseNoti"),
		CHAT_EMOTICON("ChatEmoticon"),
		CHAT_INPUT_EMOTICON("ChatInputEmoticon"),
		CHAT_LIKE("ChatLike"),
		LIVE_SYNOP("LiveSynop"),
		LIVE_TODAY_SCHEDULE("TodaySchedule"),
		LIVE_SYNOP_TICKET("LiveSynopTicket"),
		LIVE_SYNOP_RECOMMEND("LiveSynopRecommend"),
		LIVE_SYNOP_ALL("LiveSynopAll"),
		LIVE_SYNOP_GAME_SCORE("LiveSynopGameScore"),
		LIVE_SYNOP_STADIUM_SCORE("LiveSynopStadiumScore"),
		LIVE_SYNOP_HIGHLIGHT("LiveSynopHighlight"),
		SHOP_ARS_CALL("ShopARSCall"),
		SHOP_COUNSELOR_CALL("ShopCounselorCall"),
		CHAT_OP_NOTICE_CLOSE("ChatOpNoticeClose"),
		CHAT_REPORT("ChatReport"),
		PLAY_BACK("PlayBack"),
		PLAY_REFRESH("PlayRefresh"),
		PLAY_DEFINITION("PlayDefinition"),
		PLAY_MORE("PlayMore"),
		PLAY_SCREEN_LOCK("PlayScreenLock"),
		PLAY_SCREEN_ZOOMIN("PlayScreenZoomIn"),
		SPORT_CLUB_LOGO("SportsClubLogo"),
		BAND_PLAY_PACK("BandPlayPack"),
		SKT_BENFIT_INFO("SKTBenefitInfo"),
		MOVIE_SYNOP_PACK("MovieSynopPack"),
		MOVIE_SYNOP_EVENT("MovieSynopEvent"),
		TV_SYNOP_EVENT("TvSynopEvent"),
		TV_SYNOP_SEASON("TvSynopSeason"), // 시즌
		TV_SYNOP_SERIES("TvSynopSeries"), // 시즌
		// 밴드 시청 팝업
		POPUP_BAND_PLAY_VIEW("PopupBandPlayView"),
		POPUP_BAND_PLAY_CLOSE("PopupBandPlayClose"),
		POPUP_BAND_PLAY_REQUEST("PopupBandPlayRequest"),
		// 마이메뉴
		MY_NOTIFICATION("MY_Noti"),
		MY_NEW_CLIP("MY_NewClip"),
		MY_NEW_TV("MY_NewTv"),
		MY_TEAM_TV("MY_TeamTv"),
		MY_TEAM_CLIP("MY_TeamClip"),
		MY_NEW_MOVIE_FOR_TICKET("MY_NewMovie"),
		HOME_CONTINUE("HomeContinueWatch"),
		HOME_TOP_CARD("TOP"),  // 카드 선택시 마다 기록
		MULTI_VIEW("MultiView"),
		UWV_LANDSCAPE("UwvLandscape"),
		TIME_SHIFT_ON("TimeShiftOn"),
		TIME_SHIFT_OFF("TimeShiftOff"),
		TIME_SHIFT_SEEK("TimeShiftSeek"),
		EVENT_BANNER("EventBanner"),

		CARD_HASH_TAG("Hashtag"), // 해쉬태그 클릭시
		STB_PAIRING("NPairing"),
		HOME_SCROLL_DOWN("ScrollDown"),
		HOME_FLICKINGRIGHT("FlickingRight");  // 배경 플래킹


		private final String code;

		/**
		 * Filled by the static block below with each TrackingScreen constant, the duplicate
		 * "LiveSynop" pair included.
		 */
		public final static EnumLookup<TrackingScreen> m_oCodeEnumMap = new EnumLookup<TrackingScreen>();

		static
		{
			for(TrackingScreen value : TrackingScreen.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private TrackingScreen(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	//공유 채널
	public enum ShareChannel
	{
		/**
		 * NONE has a real code, "none", unlike most NONE constants in this file, which use null or
		 * the empty string.
		 */
		NONE("none"),
		FB("Fb"),
		KAKAO("Kakao"),
		URL("URL"),
		ETC("Etc")
		;

		private final String code;
		/**
		 * The reverse table here is named m_ShareEnumMap, not m_oCodeEnumMap, so callers must use
		 * this name for ShareChannel.
		 */
		public final static EnumLookup<ShareChannel> m_ShareEnumMap = new EnumLookup<ShareChannel>();

		static
		{
			for(ShareChannel value : ShareChannel.values())
				m_ShareEnumMap.put(value, value.getCode());
		}

		private ShareChannel(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	public enum ShareLinkType
	{
		/**
		 * Mirrors LinkType's none, in and out cases but carries no string code.
		 */
		SHARE_NONE,
		SHARE_IN,
		SHARE_OUT
	}
	//
	// Network 상태 코드
	public enum NetworkType
	{
		/**
		 * Device link states without codes. CommNetworkType below holds the numeric strings used
		 * for the network type.
		 */
		LINK_TYPE_NONE,		// 네트워크 미연결
		LINK_TYPE_3G,		// 3G 연결
		LINK_TYPE_LTE,		// LTE 연결
		LINK_TYPE_LTEA,		// LTEA 연결
		LINK_TYPE_WIFI,		// WiFi 연결
		LINK_TYPE_ETC		// 기타 연결
	}

	// 방송상태 일경우 상태 코드
	public enum BroadcastState
	{
		/**
		 * The int values are stored explicitly rather than taken from ordinal(), so reordering the
		 * constants would not change what value() returns.
		 */
		BROAD_RESERVE(0),	// 예약
		BROAD_ONAIR(1),		// 방송중
		BROAD_PAST(2);		// 과거방송

		private final int value;

		private BroadcastState(int value)
		{
			this.value = value;
		}

		public int value()
		{
			return value;
		}
	}

	// Resolution 정보
	public enum Resolution
	{
		RESOLUTION_TYPE_NONE,		// 해상도 정보 없음
		RESOLUTION_TYPE_SD,		// SD
		RESOLUTION_TYPE_HD,		// HD
		RESOLUTION_TYPE_FULL_HD,	// Full HD
		RESOLUTION_TYPE_UHD		// UHD
	}

	// Icon Image 정보
	public enum IconImage
	{
		ICON_IMAGE_NONE,			// 이미지 없음
		ICON_IMAGE_UP,			// UP 이미지
		ICON_IMAGE_NEW			// NEW 이미지
	}

	// 액션타입 타입 코드
	public enum ActionType
	{
		ACTION_TYPE_NONE,		// 정보 없음
		ACTION_TYPE_RECEIVE,		// 메세지 수신
		ACTION_TYPE_CLOSE,		// 메세지 닫음
		ACTION_TYPE_VIEW		// 메세지 열람
	}

	// 추천 타입
	public enum RecommendType
	{
		NONE,			// 정보 없음
		SEARCH,		// 검색
		SIMILAR,		// 유사추천
		POPULAR		// 인기
	}

	// 통신 네트워크 타입
	public enum CommNetworkType
	{
		/**
		 * NONE and COMM_ETC both map to "99", and no lookup map exists. A constant converts to its
		 * value, but "99" cannot be turned back into one of the two.
		 */
		NONE("99"),
		COMM_3G("1"),		// 3G 연결
		COMM_WIFI("2"),		// WiFi 연결
		COMM_LTE("3"),		// LTE 연결
		COMM_ETC("99");	// 기타 연결

		private String value;
		/**
		 * value is not final, but only this constructor assigns it, and the accessor is getValue
		 * rather than getCode.
		 */
		CommNetworkType(String value) { this.value = value; }
		public String getValue() { return value; }
	}

	/***************************************************************************************
	 * 딥링크 연결 타입
	 ***************************************************************************************/
	public enum LinkTargetType
	{
		/**
		 * Every code is one character: the digits "0" to "9" first, then the letters "A" to "E",
		 * then "Z" for VOD_HIDDEN.
		 */
		NONE("0"),              // 0 : 알수 없음
		OUTLINK_URL("1"),       // 1 : 아웃링크 URL
		WEB_URL("2"),           // 2 : 이미지링크
		NOTIFY_ID("3"),           // 3 : 딥링크
		SERVICE_ID("4"),           // 4 : 딥링크 타KEY
		VOD_CID("5"),           // 5 : 타링크 KEY
		EVENT_INLINK_URL("6"),      // 6 : 타링크 로컬
		VOD_MENU("7"),              // 7 : VOD 메뉴(영화, 방송VOD, 클립)
		EVENT_OUTLINK("8"),     // 8 : 이벤트 아웃링크 URL
		GIFT_PAGE("9"),         // 9 : 선물하기 페이지
		MY_CHANNEL("A"),        // A : MY 메뉴 > MY채널 이동
		MY_VOD("B"),            // B : MY 메뉴 > MY VOD 이동
		PURCHASE_LIST("C"),     // C : MY 메뉴 > 구매내역 이동
		WATCH_LIST("D"),        // D : MY 메뉴 > 시청내역 이동
		SEARCH_LIST("E"),        // E : 검색결과(cid list json, target_id+target_name)
		VOD_HIDDEN("Z")
		; 

		private final String code;
		public final static EnumLookup<LinkTargetType> m_oCodeEnumMap = new EnumLookup<LinkTargetType>();

		static
		{
			for(LinkTargetType value : LinkTargetType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private LinkTargetType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}
	}

	public enum RatingType
	{
		/**
		 * NONE, ALL, PG13, R and NR all share "all", so only the 12, 15 and 19 ratings can be
		 * recovered from a code.
		 */
		NONE("all"),
		ALL("all"),
		PG13("all"),

		R("all"),
		NR("all"),

		AGE12("12"),
		AGE15("15"),
		AGE19("19")
		;

		private String ratingCode;
		private RatingType(String ratingCode) { this.ratingCode = ratingCode; }
		public String getRatingCodeString() { return ratingCode; }

		/**
		 * Maps a rating string to its constant by a linear scan in declaration order, returning
		 * the first match. For example, "15" gives AGE15, "all" gives NONE because NONE is
		 * declared first, and null gives NONE. "PG13" also gives NONE, because only codes are
		 * compared, never constant names.
		 */
		public static RatingType find(String ratingCode)
		{
			// The early return for null means the equals call below is never made on a null
			// receiver.
			if(ratingCode == null) return NONE;

			RatingType found = NONE;
			for(RatingType item : RatingType.values())
			{
				// equals is case-sensitive, so "ALL" matches nothing and the result stays NONE.
				if(ratingCode.equals(item.ratingCode))
				{
					found = item;
					// Stopping at the first hit is what makes every "all" resolve to NONE instead
					// of the last constant with that code.
					break;
				}
			}
			return found;
		}
	}

	public enum RightsType
	{
		/**
		 * Rights, alliance and URL code enums below carry no string codes and have no lookup maps.
		 */
		RIGHTS_CODE_NONE,
		RIGHTS_CODE_FREE,
		RIGHTS_CODE_BE_PURCHASED,
		RIGHTS_CODE_MONTHLY,
		RIGHTS_CODE_N_SCREEN
	}

	public enum AllianceType
	{
		ALLIANCE_CODE_BTV,
		ALLIANCE_CODE_POOQ
	}

	public enum UrlCodeType
	{
		URL_CODE_NONE,
		URL_CODE_SKB,
		URL_CODE_POOQ
	}

	/***************************************************************************************
	 * 서비스/정책메뉴코드
	 ***************************************************************************************/
	public enum MenuType
	{
		/**
		 * NONE has a null code. The menu codes are single digits, with "0" assigned to FREE, which
		 * is declared last.
		 */
		SERVICE_MENU_TYPE_NONE(null),
		SERVICE_MENU_TYPE_VOD_PROMOTION("1"),
		SERIVCE_MENU_TYPE_MOVIE("2"),
		SERVICE_MENU_TYPE_ALLIANCE_SERVICE("3"),
		SERVICE_MENU_TYPE_MY_OKSUSU_TOP("4"),
		SERVICE_MENU_TYPE_LIVE("5"),
		SERVICE_MENU_TYPE_CAST("6"),
		SERVICE_MENU_TYPE_BROAD("7"),
		SERVICE_MENU_TYPE_SPORTS("8"),
		SERVICE_MENU_TYPE_HOME("9"),
		SERVICE_MENU_TYPE_FREE("0"),
		/**
		 * The trailing comma after the last constant, before the semicolon, is accepted by Java
		 * and adds no constant.
		 */
		;

		private final String code;
		public final static EnumLookup<MenuType> m_oCodeEnumMap = new EnumLookup<MenuType>();

		static
		{
			for(MenuType value : MenuType.values())
				m_oCodeEnumMap.put(value, value.getCode());
		}

		private MenuType(String code)
		{
			this.code = code;
		}

		public String getCode()
		{
			return code;
		}

	}

	// 상품권한 타입
	public enum ProductType
	{
		/**
		 * Product rights kinds without codes; the trailing comment on PROD marks a purchase made
		 * by product ID only.
		 */
		NONE,
		VOD,
		IPTV,
		CLIP,
		DOWNLOAD,
		PROD //상품ID로만 구매한 걸 말함
	}

}
