package com.fenbetec.mtrmobile.common.network.resource
