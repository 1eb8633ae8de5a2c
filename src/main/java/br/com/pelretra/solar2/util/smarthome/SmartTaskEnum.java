/*
 * Maps smart-home task, scene and linkage operations to command pairs, where every constant shown
 * has the key "cmd" and a value naming the command. Callers read the pair through the getters, and
 * the setters change a shared constant in place.
 */
package br.com.pelretra.solar2.util.smarthome;

public enum SmartTaskEnum
{
    /**
     * 查找定时任务
     */
    SEARCHTIMGTASK("cmd", "selectSmartTask"),
    /**
     * 添加定时任务
     */
    
    ADDTIMGTASK("cmd", "addSmartTask"),
    /**
     * 更新定时任务
     */
    UPDATESMARTASK("cmd", "updateSmartTask"),
    
    /**
     * 删除定时任务
     */
    DELETESMARTTASK("cmd", "deleteSmartTask"),
    
    
    /**
     * 查询情景和联动
     */
    SELECTSCENE("cmd", "selectScene"),
    
    
    /**
     * 查询联动
     */
    SELECTLINKAGES("cmd", "selectSmartLinkages"),
    
    /**
     * 查询联动情景配置
     */
    
    SELECTSCENECONFIG("cmd", "selectSceneConfig"),
    
    /**
     * 创建情景或联动
     */
    
    UPDATESCENE("cmd", "updateScene"),
    /**
     * 更新联动
     */
    
    UPDATELINKAGE("cmd", "updateSmartLinkage"),
    
    /**
     * 情景执行操作
     */
    FIRESCENE("cmd", "fireScene"),
    
    
    /**
     * 删除情景任务
     */
    DELETESCENSE("cmd", "deleteScense"),
    
    
    /**
     * 删除联动
     */
    DELETELINKAGE("cmd", "deleteSmartLinkage"),
    
    /**
     * 查询联动设备的情景
     */
    SELECTSCENEBYDEVID("cmd", "selectSceneByDevId");
    
    
    /**
     * Holds "cmd" for each constant as declared.
     */
    private String key;
    
    private String value;
    
    private SmartTaskEnum(String key, String value)
    {
        this.key = key;
        this.value = value;
    }
    
    public String getKey()
    {
        return key;
    }
    
    /**
     * Enum constants are single shared instances, so this change is seen by every caller in the
     * process until it is set again.
     */
    public void setKey(String key)
    {
        this.key = key;
    }
    
    /**
     * Returns the command name, e.g. "fireScene" for FIRESCENE.
     */
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
}
