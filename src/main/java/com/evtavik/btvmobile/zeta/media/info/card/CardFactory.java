package com.evtavik.btvmobile.zeta.media.info.card;

import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * Creates the card object registered in {@link CardRegistry} for a four-digit card type code.
 */
class CardFactory {

    private static CardFactory instance = null;

    private CardFactory() {
    }

    static CardFactory getInstance() {
        if (instance == null) {
            synchronized (CardFactory.class) {
                if (instance == null) {
                    instance = new CardFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a code with no registered card class, or when the class has no
     * (Integer) constructor.
     */
    Object createCard(int cardType, int position) {
        LogWriter.debug("CardFactory", "createCard() " + cardType + ", " + position);

        CardRegistry.CardInfo cardInfo = CardRegistry.getInstance().getCardInfo(cardType);
        if (cardInfo == null) {
            return null;
        }
        try {
            return cardInfo.getCardClass().getDeclaredConstructor(Integer.class).newInstance(cardType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
