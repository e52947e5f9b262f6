package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.zalvelor.model.CitySaveInfo
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable

// 定义一个名为 CampaignListResponse 的类，该类继承自 LSCMSBaseResponse<CitySaveInfo> 类
// 并实现 Serializable 接口，用于表示从CMS服务中获取的 CitySaveInfo 条目响应数据
class CampaignListResponse : LSCMSBaseResponse<CitySaveInfo>(), Serializable
