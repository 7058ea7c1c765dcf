package com.evtavik.btvmobile.zeta.model.loader;

/**
 * DataLoader 의 다른 이름. 응답 리스너가 이 이름으로 DataLoader 를 구현합니다.
 *
 * @param <T> 가져오는 데이터 타입
 */
public abstract class BaseDataLoader<T> extends DataLoader<T> {
}
