/*
 * Holds the text for one zodiac sign as plain string fields with getters and setters, and does no
 * other work. MainActivity fills one instance in onCreate. It then reads the text back by calling
 * the getters by name through reflection, so each getter's name is part of how the screen is
 * built.
 */
package com.wellara.dog;

/**
 * The getter names must stay exactly as spelled, because MainActivity looks them up with getMethod
 * using strings in its subTitles table; renaming one makes that lookup throw when the activity
 * starts.
 */
public class Car {
    private String id;
    private String type;
    private String engineInfo;
    private String shapeInfo;
    private String fortuneInfo;
    private String careerInfo;
    /**
     * The value set here is shown on the page whose heading lists people born in the sign's year,
     * not anything about speed.
     */
    private String speedInfo;
    private String wealthInfo;
    private String loveInfo;
    private String healthInfo;
    public String getHealthInfo() {
		return healthInfo;
	}
	public void setHealthInfo(String healthInfo) {
		this.healthInfo = healthInfo;
	}
	public String getLoveInfo() {
		return loveInfo;
	}
	public void setLoveInfo(String loveInfo) {
		this.loveInfo = loveInfo;
	}
	public String getWealthInfo() {
		return wealthInfo;
	}
	public void setWealthInfo(String wealthInfo) {
		this.wealthInfo = wealthInfo;
	}
	public String getFortuneInfo() {
		return fortuneInfo;
	}
	public void setFortuneInfo(String fortuneInfo) {
		this.fortuneInfo = fortuneInfo;
	}
	public String getCareerInfo() {
		return careerInfo;
	}
	public void setCareerInfo(String careerInfo) {
		this.careerInfo = careerInfo;
	}
	public String getSpeedInfo() {
		return speedInfo;
	}
	public void setSpeedInfo(String speedInfo) {
		this.speedInfo = speedInfo;
	}
	public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getEngineInfo() {
        return engineInfo;
    }
    public void setEngineInfo(String engineInfo) {
        this.engineInfo = engineInfo;
    }
    public String getShapeInfo() {
        return shapeInfo;
    }
    public void setShapeInfo(String shapeInfo) {
        this.shapeInfo = shapeInfo;
    }
}
