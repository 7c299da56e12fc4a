/*
 * Row bean for a friend or group contact, holding profile, group settings and the local user's
 * group role. A few helpers compute from it the displayed name (alias before name), an A–Z index
 * letter, role checks and whether speaks may be reposted. Names are ToxNickname values, turned
 * into text through ToxNicknameConverter.parse.
 */
package com.client.tok.bean;

import com.client.tok.db.converter.ToxNicknameConverter;

import im.tox.tox4j.core.data.ToxNickname;

/**
 * Row of table friend_contacts. A friend or a group (contactType).
 * contactState: 0 normal, -2 left or dismissed, -3 kicked out; role (in a group): 0 member, 1 admin, 2 creator.
 */
public class ContactInfo {
    private int id;
    /**
     * Public key for a friend, decimal group id for a group; it can also be set from a plain
     * string through the overload below.
     */
    private ContactsKey key;
    /**
     * Shown only when alias is empty; see getDisplayName.
     */
    private ToxNickname name;
    private String avatar;
    private boolean online;
    private String status;
    private String signature;
    private boolean receivedAvatar;
    private boolean blocked;
    private boolean mute;
    /**
     * Takes precedence over name in getDisplayName when it parses to a non-empty string.
     */
    private ToxNickname alias;
    /**
     * Selects friend or group; the group-only fields below are left as set otherwise.
     */
    private int contactType;
    private boolean bot;
    private int botType;
    private boolean hasOfflineBot;
    private boolean showSpeak;
    private int contactState;
    private String ownerPk;
    private int memberSum;
    /**
     * Read by supportRepost: 1 means reposting is allowed.
     */
    private int groupType;
    private String shareId;
    private String totalIncome;
    private String speakPrice;
    private int adminNum;
    /**
     * Read by isAdmin and isCreator.
     */
    private int role;
    private long createTime;
    private String tradeId;
    /**
     * The level and amount fields are stored as given; nothing in this class reads them.
     */
    private int levelTxt;
    private int levelFile;
    private int levelLike;
    private int levelComment;
    private int levelEnter;
    private int enterAmount;
    private boolean must17pAge;
    private boolean infoUpdated;
    private boolean noticed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ContactsKey getKey() {
        return key;
    }

    public void setKey(ContactsKey key) {
        this.key = key;
    }

    public ToxNickname getName() {
        return name;
    }

    public void setName(ToxNickname name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isReceivedAvatar() {
        return receivedAvatar;
    }

    public void setReceivedAvatar(boolean receivedAvatar) {
        this.receivedAvatar = receivedAvatar;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public ToxNickname getAlias() {
        return alias;
    }

    public void setAlias(ToxNickname alias) {
        this.alias = alias;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public boolean isBot() {
        return bot;
    }

    public void setBot(boolean bot) {
        this.bot = bot;
    }

    public int getBotType() {
        return botType;
    }

    public void setBotType(int botType) {
        this.botType = botType;
    }

    public boolean isHasOfflineBot() {
        return hasOfflineBot;
    }

    public void setHasOfflineBot(boolean hasOfflineBot) {
        this.hasOfflineBot = hasOfflineBot;
    }

    public boolean isShowSpeak() {
        return showSpeak;
    }

    public void setShowSpeak(boolean showSpeak) {
        this.showSpeak = showSpeak;
    }

    public int getContactState() {
        return contactState;
    }

    public void setContactState(int contactState) {
        this.contactState = contactState;
    }

    public String getOwnerPk() {
        return ownerPk;
    }

    public void setOwnerPk(String ownerPk) {
        this.ownerPk = ownerPk;
    }

    public int getMemberSum() {
        return memberSum;
    }

    public void setMemberSum(int memberSum) {
        this.memberSum = memberSum;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getSpeakPrice() {
        return speakPrice;
    }

    public void setSpeakPrice(String speakPrice) {
        this.speakPrice = speakPrice;
    }

    public int getAdminNum() {
        return adminNum;
    }

    public void setAdminNum(int adminNum) {
        this.adminNum = adminNum;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public int getLevelTxt() {
        return levelTxt;
    }

    public void setLevelTxt(int levelTxt) {
        this.levelTxt = levelTxt;
    }

    public int getLevelFile() {
        return levelFile;
    }

    public void setLevelFile(int levelFile) {
        this.levelFile = levelFile;
    }

    public int getLevelLike() {
        return levelLike;
    }

    public void setLevelLike(int levelLike) {
        this.levelLike = levelLike;
    }

    public int getLevelComment() {
        return levelComment;
    }

    public void setLevelComment(int levelComment) {
        this.levelComment = levelComment;
    }

    public int getLevelEnter() {
        return levelEnter;
    }

    public void setLevelEnter(int levelEnter) {
        this.levelEnter = levelEnter;
    }

    public int getEnterAmount() {
        return enterAmount;
    }

    public void setEnterAmount(int enterAmount) {
        this.enterAmount = enterAmount;
    }

    public boolean isMust17pAge() {
        return must17pAge;
    }

    public void setMust17pAge(boolean must17pAge) {
        this.must17pAge = must17pAge;
    }

    public boolean isInfoUpdated() {
        return infoUpdated;
    }

    public void setInfoUpdated(boolean infoUpdated) {
        this.infoUpdated = infoUpdated;
    }

    public boolean isNoticed() {
        return noticed;
    }

    public void setNoticed(boolean noticed) {
        this.noticed = noticed;
    }

    /** The key as stored (ToxKeyConverter gives the plain string). */
    public void setKey(String key) {
        // A null string gives a null key rather than a key wrapping null.
        this.key = key == null ? null : new ContactsKey(key);
    }

    /** The alias when set, else the name. */
    public String getDisplayName() {
        // The alias is parsed first. If that gives null or "", the name is used, and a null name
        // gives "". Alias "Al" gives "Al"; an empty alias with name "bob" gives "bob".
        String s = ToxNicknameConverter.parse(alias);
        return s == null || s.isEmpty() ? (name == null ? "" : ToxNicknameConverter.parse(name)) : s;
    }

    /** A-Z from the display name, else "#". */
    public String getFirstLetter() {
        String name = getDisplayName();
        // Only Latin A–Z after upper-casing count: "bob" gives "B", while "1abc", a non-Latin
        // first letter and "" give "#".
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** My role in a group: 0 member, 1 admin, 2 creator. */
    public boolean isAdmin() {
        // A creator (2) also counts as admin.
        return role >= 1;
    }

    public boolean isCreator() {
        return role == 2;
    }

    /** Speaks of public groups (groupType 1) may be reposted. */
    public boolean supportRepost() {
        return groupType == 1;
    }

}
