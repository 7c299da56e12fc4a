/*
 * Builds the fixed catalogue of tradable coins and fiat currencies used by the trade list screens.
 * Every getter creates new CoinInfo or CurrencyInfo objects, so callers may change what they
 * receive. Coin types and currency types both use the codes 1 and 2, but as separate numbering
 * schemes.
 */
package com.client.tok.ui.trade.list;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinUtil {


    public static List<CoinInfo> getSupportCoins(){
        List<CoinInfo> coins = new ArrayList<>();
        coins.add(getTokInfo());
        coins.add(getTInfo());
        return coins;
    }

    /**
     * Maps a coin type code to its description; any code other than 1 or 2 falls through the
     * switch and yields null, so callers must check the result.
     */
    public static CoinInfo getCoinInfo(int coinType){
        switch (coinType){
            case 1:
                return getTokInfo();
            case 2:
                return getTInfo();
        }
        return null;
    }

    public static CoinInfo getTokInfo(){
        CoinInfo info = new CoinInfo();
        info.setType(1);
        info.setName(StringUtils.getTextFromResId(R.string.coin_tok_name));
        info.setUnit("Tok");
        info.setIconId(R.drawable.coin_tok);
        return info;
    }

    public static CoinInfo getTInfo(){
        CoinInfo info = new CoinInfo();
        info.setType(2);
        info.setName(StringUtils.getTextFromResId(R.string.coin_t_name));
        info.setUnit("T");
        info.setIconId(R.drawable.coin_t);
        return info;
    }


    /**
     * Chooses the currency first selected on the buy filter: CNY when SystemUtils reports the
     * device is in China, otherwise USD.
     */
    public static CurrencyInfo getDefCurrency(){
        boolean isRMB = SystemUtils.isInChina();
        if(isRMB){
           return getRMBCurrency();
        }
        return getUSDCurrency();
    }


    public static List<CurrencyInfo> getCurrencyList(){
        List<CurrencyInfo> list = new ArrayList<>();
        list.add(getRMBCurrency());
        list.add(getUSDCurrency());
        return list;
    }

    public static CurrencyInfo getRMBCurrency(){
        CurrencyInfo info = new CurrencyInfo();
        info.setType(1);
        info.setSymbol("￥");
        info.setAbbreviate("CNY");
        return info;
    }


    public static CurrencyInfo getUSDCurrency(){
        CurrencyInfo info = new CurrencyInfo();
        info.setType(2);
        info.setSymbol("$");
        info.setAbbreviate("USD");
        return info;
    }

    /**
     * Unlike getCoinInfo, an unknown code does not yield null here: every type except 2 gets the
     * Tok icon, e.g. type 7 returns coin_tok.
     */
    public static int getCoinIconResId(int coinType){
        if(coinType == 2){
            return R.drawable.coin_t;
        }
        return R.drawable.coin_tok;
    }

}
