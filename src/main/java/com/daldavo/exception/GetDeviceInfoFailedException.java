package com.daldavo.exception;

/**
 * 기기 정보 조회에 실패했을 때 발생하는 예외
 *
 */
public class GetDeviceInfoFailedException extends DrmInfoInterfaceException {
    private static final long serialVersionUID = -7913075847295539270L;
    /**
     * Final and assigned in every constructor, so the error code cannot change after construction.
     */
    private final int mRetCode;

    /**
     * 오버로드 생성자 함수
     * @param retCode - 오류 코드
     *
     */
    public GetDeviceInfoFailedException(int retCode) {
        super();
        this.mRetCode = retCode;
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param retCode - 오류 코드
     *
     */
    public GetDeviceInfoFailedException(String detailMessage, int retCode) {
        super(detailMessage);
        this.mRetCode = retCode;
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - Exception을 throw한 Throwable 객체
     * @param retCode - 오류 코드
     *
     */
    public GetDeviceInfoFailedException(String detailMessage, Throwable throwable, int retCode) {
        super(detailMessage, throwable);
        this.mRetCode = retCode;
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - Exception을 throw한 Throwable 객체
     * @param retCode - 오류 코드
     *
     */
    public GetDeviceInfoFailedException(Throwable throwable, int retCode) {
        super(throwable);
        this.mRetCode = retCode;
    }

    /**
     * 에러 코드를 반환하는 getter 함수
     * @return 기기 정보 조회가 실패한 에러 코드를 반환
     *
     */
    public int getErrorCode() {
        return mRetCode;
    }
}
