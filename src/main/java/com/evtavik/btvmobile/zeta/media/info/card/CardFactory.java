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
     * position is the card's index in the card list, kept for adding its items later. Returns null
     * for a code with no registered card class, or when the class has no (Integer) constructor.
     */
    Object createCard(int cardType, int position) {
        LogWriter.debug("CardFactory", "createCard() " + cardType + ", " + position);

        CardRegistry.CardInfo cardInfo = CardRegistry.getInstance().getCardInfo(cardType);
        if (cardInfo == null) {
            return null;
        }
        try {
            Card card = (Card) cardInfo.getCardClass().getDeclaredConstructor(Integer.class).newInstance(cardType);
            card.cardPosition = position;
            return card;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
